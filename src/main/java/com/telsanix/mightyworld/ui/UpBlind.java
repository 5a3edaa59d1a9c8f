/*
 * Draws one fixed overlay image every frame and does nothing else: no update, touch or collision
 * behaviour.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class UpBlind extends GameObject {

    AnimatedText sprite;

    public UpBlind(int zIndex) {
        layer = zIndex;
        sprite = new AnimatedText();
        sprite.addFrame("images/ingame/upblind.png");
        // The overlay sits at 0, 0 with the sprite's default anchor, and nothing moves it later.
        sprite.setPosition(0, 0);
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void draw(GL10 gl) {
        sprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }

}
