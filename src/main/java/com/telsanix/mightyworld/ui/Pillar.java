/*
 * Moves a platform that carries a Ball. Whenever it is idle and gameState is 0, it sets a target
 * 340 units to the left and scrolls there at 340 per second, carrying the ball and its dust. It
 * stays pinned at the target until gameState becomes 1. A pillar whose ball is not in state 100
 * stops earlier when it reaches the screen centre, becomes GameState.currentPillar and sets
 * gameState 2. As the current pillar during a round, it publishes its top edge as timingBarTop,
 * and past x -200 it removes itself and its ball.
 */
package com.telsanix.mightyworld.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

/**
 * Owns a Ball, which it adds to ObjectManager and removes again together with itself.
 */
public class Pillar extends GameObject {

    public AnimatedText pillarSprite;
    public AnimatedText shadowSprite;

    public Ball ball;

    PointF startPosition;

    boolean moving;

    public Pillar(int zIndex, float spawnX, float bottomSpaceAmount) {
        layer = zIndex;
        moving = false;

        pillarSprite = new AnimatedText();
        pillarSprite.addFrame("images/ingame/pillar_0.png");
        pillarSprite.setAnchorMode(7);
        // The height loses bottomSpaceAmount and y grows by the same amount, so the 0..302 value
        // from spawnPillar varies the pillar's size.
        pillarSprite.setSize(pillarSprite.contentSize.x, pillarSprite.contentSize.y - bottomSpaceAmount);
        pillarSprite.setPosition(spawnX, 531 + bottomSpaceAmount);

        position.set(spawnX, 531 + bottomSpaceAmount);

        startPosition = new PointF(0, 0);
        // The ball starts at the same x and is registered on its own with ObjectManager, so it is
        // updated and drawn separately. update removes it together with this pillar.
        ball = new Ball(6, spawnX);
        ObjectManager.getInstance().add(ball);

        shadowSprite = new AnimatedText();
        shadowSprite.addFrame("images/ingame/pillar_shadow.png");
        shadowSprite.setPosition(pillarSprite.position.x, 531);
        shadowSprite.setAnchorMode(1);

    }

    @Override
    public void update(float dt) {
        if (moving) {
            // The ball and its dust move with the pillar so they stay attached to it.
            pillarSprite.position.x -= 340 * dt;
            ball.sprite.position.x -= 340 * dt;

            for (int i = 0; i < ball.dust.length; i++) {
                ball.dust[i].sprite.position.x -= 340 * dt;
            }

            // On arrival the pillar, ball and dust all take exactly the target x, so the dust
            // loses the random offsets it had.
            if (pillarSprite.position.x <= startPosition.x) {
                pillarSprite.position.x = startPosition.x;
                ball.sprite.position.x = startPosition.x;
                for (int i = 0; i < ball.dust.length; i++) {
                    ball.dust[i].sprite.position.x = startPosition.x;
                }
                
                // While gameState is still 0, moving stays true. Each frame then steps past the
                // target and is clamped back, which holds the pillar in place until a round
                // starts.
                if (GameState.getInstance().gameState == 1) 
                    moving = false;
            }
            
            // A pillar whose ball is not in state 100 becomes currentPillar when it reaches the
            // screen centre. It then sets gameState 2, which lets the TimingBar start the next
            // round.
            if (ball.state != 100)
                if (pillarSprite.position.x <= designWidth / 2.0f) {
                    GameState.getInstance().currentPillar = this;
                    GameState.getInstance().gameState = 2;
                    moving = false;
                }
        } else {

            if (GameState.getInstance().gameState == 0) {
                // The target is 340 units left, so at 340 per second each scroll lasts about one
                // second.
                startPosition.set(pillarSprite.position.x - 340, pillarSprite.position.y);
                moving = true;
            } else if (GameState.getInstance().gameState == 1)
                if (GameState.getInstance().currentPillar == this)
                    GameState.getInstance().timingBarTop = pillarSprite.getBounds().top;
        }
        // The shadow follows the pillar's x but stays at y 531 whatever the pillar's height.
        shadowSprite.setPosition(pillarSprite.position.x, 531);

        // Once past x -200, both the ball and the pillar are removed.
        if (pillarSprite.position.x <= -200) {
            ObjectManager.getInstance().kill(ball);
            ObjectManager.getInstance().kill(this);
        }
    }

    @Override
    public void handleTouch(MotionEvent ev) {

    }

    @Override
    public void draw(GL10 gl) {
        pillarSprite.drawFirstFrame(gl);
        shadowSprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }

}
