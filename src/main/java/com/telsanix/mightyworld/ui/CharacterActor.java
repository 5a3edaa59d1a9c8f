package com.telsanix.mightyworld.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

//state
//0 = idle, 1 = playing the move animation, 2 = showing a result frame
public class CharacterActor extends GameObject {

    int resultFrame;
    int state;
    float timer;
    Random random;
    PointF scale;

    AnimatedText[] sprites;

    /**
     * Frame paths use characterIndex. resultFrame starts at 0 and later picks which result frame to
     * show.
     */
    public CharacterActor(int zIndex, int characterIndex) {
        random = new Random();

        flags = 10;

        layer = zIndex;
        resultFrame = 0;
        timer = 0;
        state = 0;
        scale = new PointF(1.0f, 1.0f);

        sprites = new AnimatedText[3];

        sprites[0] = new AnimatedText();
        sprites[0].addFrame("images/ingame/character_" + characterIndex + "/0.png");

        sprites[1] = new AnimatedText();
        // Frames 1 to 9 form the move animation, and the restart frame is set to its last frame.
        for (int i = 1; i < 10; i++)
            sprites[1].addFrame("images/ingame/character_" + characterIndex + "/" + i + ".png");
        sprites[1].setRestartFrame(sprites[1].frames.size() - 1);

        sprites[2] = new AnimatedText();
        // Frames 10 and 11 are the two result frames. Which one is drawn depends on resultFrame.
        for (int i = 10; i < 12; i++)
            sprites[2].addFrame("images/ingame/character_" + characterIndex + "/" + i + ".png");

        position.set(designWidth / 2.0f - 17, 615);
        for (int i = 0; i < sprites.length; i++) {
            // All three sprites share the actor's position and scale objects, so a change to
            // scale.y rescales every state's sprite.
            sprites[i].position = position;
            sprites[i].setAnchorMode(7);
            sprites[i].setRepeatCount(1);
            sprites[i].setFrameTime(0.05f);
            sprites[i].setSkew(sprites[i].contentSize.x / 2, sprites[i].contentSize.y);
            sprites[i].scale = scale;
        }
    }

    @Override
    public void update(float dt) {
        // Only runs while moving and only on frames where advance returns true. Ball state 100
        // ends the move with a random result frame and sets gameState back to 0.
        if (state == 1 && sprites[state].advance(dt)) {
            if (GameState.getInstance().currentPillar.ball.state == 100) {
                sprites[state].reset();
                state = 2;
                resultFrame = random.nextInt(2);
                GameState.getInstance().gameState = 0;
            } else if (GameState.getInstance().currentPillar.ball.state == 199 || GameState.getInstance().currentPillar.ball.state == 200) {
                float pushBottom;
                // Shrinks the sprite by the distance from its top to the ball sprite's y. For
                // example, height 200, top 400 and ball y 430 give height 170.
                if (GameState.getInstance().currentPillar.ball.sprite.position.y >= sprites[state].getBounds().top) {
                    pushBottom = (GameState.getInstance().currentPillar.ball.sprite.position.y - sprites[state].getBounds().top);
                    float newHeight = sprites[state].getBounds().height() - pushBottom;
                    scale.y = newHeight / sprites[state].contentSize.y;
                }
            }
        }

        // The result frame is held for one second, then the actor goes back to idle.
        if (state == 2) {
            timer += dt;
            if (timer >= 1.0f) {
                timer = 0;
                state = 0;
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent ev) {

    }

    @Override
    public void draw(GL10 gl) {
        if (state == 1)
            sprites[state].drawCurrentFrame(gl);
        else if (state == 0)
            sprites[state].drawFirstFrame(gl);
        else if (state == 2)
            sprites[state].drawFrame(gl, resultFrame);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        // Reacts only to a TimingBar (flags 12) in state 100 or 2. Moving the bar on to 101 or 3
        // stops the same result from being taken twice.
        if (collisionFlags == 0 && other.flags == 12) {
            TimingBar bar = (TimingBar) other;
            if (bar.state == 100) {
                bar.state = 101;
                state = 1;
                GameState.getInstance().currentPillar.ball.state = 1;
                return true;
            } else if (bar.state == 2) {
                bar.state = 3;
                state = 1;
                GameState.getInstance().currentPillar.ball.state = 2;
                return true;
            }
        }
        return false;
    }

}
