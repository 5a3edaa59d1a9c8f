/*
 * Plays one short dust puff. spawn places the sprite near a point with a random sideways offset
 * and sets state 1. update then drifts it sideways, grows it and fades it for 0.75 seconds before
 * returning to state 0, and draw renders it only in state 1. Other objects such as Pillar may move
 * the sprite's x directly while it plays.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class DustEffect extends GameObject {
    
    public int state;
    AnimatedText sprite;
    float alpha;
    float scale;
    float elapsed;
    boolean movingRight;
    Random random;
    
    public DustEffect(int zIndex) {
        layer = zIndex;
        random = new Random();
        // The image variant is chosen once per instance from 0, 1 or 2, so a respawned puff keeps
        // the same image.
        int dustStyle = random.nextInt(3);
        sprite = new AnimatedText();
        sprite.addFrame("images/ingame/dust_effects_" + dustStyle + ".png");
        sprite.setAnchorMode(7);
        sprite.setSkew(sprite.contentSize.x / 2, sprite.contentSize.y / 2);
        state = 0;
        elapsed = 0.0f;
        alpha = 1.0f;
        scale = 1.0f;
    }
    
    @Override
    public void update(float dt) {
        if (state == 1) {
            if (movingRight) {
                sprite.position.x += 80.0f * dt;
            } else 
                sprite.position.x -= 80.0f * dt;
            // Alpha falls 1.0 per second and scale grows 0.75 per second, so over the 0.75 second
            // life a puff ends near alpha 0.25 and scale 1.56.
            alpha -= 1.0f * dt;
            scale += 0.75f * dt;
            sprite.setScale(scale, scale);
            sprite.setColor(alpha, alpha, alpha, alpha);
            elapsed += dt;
            if (elapsed >= 0.75f) {
                elapsed = 0.0f;
                state = 0;
            }
        }
    }
    
    public void spawn(float x, float y) {
        elapsed = 0.0f;
        sprite.setPosition(x, y);
        // nextInt(100) - 50 gives an offset in -50..49. The drift follows its sign, so an offset
        // of 0 drifts right.
        float shift = (random.nextInt(100) - 50);
        sprite.position.x += shift;
        if (shift < 0.0f) 
            movingRight = false;
         else 
            movingRight = true;
         
         // Alpha and scale are reset along with elapsed, so a puff spawned again mid-animation
         // restarts cleanly.
         state = 1;
         alpha = 1.0f;
         scale = 1.0f;
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void draw(GL10 gl) {
        if (state == 1) 
            sprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }
    
}
