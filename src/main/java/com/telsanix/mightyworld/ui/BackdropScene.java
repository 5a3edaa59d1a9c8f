/*
 * Draws a fixed backdrop each frame: a background image, then a second image placed at x 0 and y
 * designHeight. It has no update, touch or collision behaviour.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class BackdropScene extends GameObject {

    AnimatedText badak;
    AnimatedText background;

    public BackdropScene(int zIndex) {
        layer = zIndex;

        badak = new AnimatedText();
        badak.addFrame("images/ingame/badak.png");
        badak.setPosition(0, designHeight);
        badak.setAnchorMode(6);

        background = new AnimatedText();
        background.addFrame("images/ingame/bg.png");

    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void draw(GL10 gl) {
        // The background goes first so the badak image is drawn over it.
        background.drawFirstFrame(gl);
        badak.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }

}
