/*
 * Moves one tile of an endless row of window images. Each tile scrolls left at 120 units per
 * second, but only while gameState is 0. When a tile's x first reaches designWidth it adds the
 * next tile 460 units to its right, and once x falls to -280 it removes itself. The three-argument
 * constructor can start a tile with spawnedNext already true, so that tile never adds a follower.
 */
package com.telsanix.mightyworld.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class WindowPanel extends GameObject {
    AnimatedText windowSprite;
    PointF startPosition;
    float time;
    boolean visible2;
    boolean spawnedNext;

    public WindowPanel(int zIndex, float spawnX) {
        layer = zIndex;
        time = 0;

        windowSprite = new AnimatedText();
        windowSprite.addFrame("images/ingame/window.png");
        windowSprite.setPosition(spawnX, 330);
        DebugLog.log("x : " + windowSprite.position.x);
        visible2 = false;
        startPosition = new PointF(windowSprite.position.x, 330);
        spawnedNext = false;
    }
    
    public WindowPanel(int zIndex, float spawnX, boolean spawnedNext) {
        layer = zIndex;
        time = 0;

        windowSprite = new AnimatedText();
        windowSprite.addFrame("images/ingame/window.png");
        windowSprite.setPosition(spawnX, 330);
        DebugLog.log("x : " + windowSprite.position.x);
        visible2 = false;
        startPosition = new PointF(windowSprite.position.x, 330);
        this.spawnedNext = spawnedNext;
    }

    @Override
    public void update(float dt) {
        if (GameState.getInstance().gameState == 0)
            windowSprite.position.x -= 120 * dt;
        // spawnedNext limits each tile to adding one follower.
        if (spawnedNext == false) 
            if (windowSprite.position.x <= designWidth) {
                // New tiles use layer 1 and the two-argument constructor, so each one will in turn
                // add its own follower.
                ObjectManager.getInstance().add(new WindowPanel(1, windowSprite.position.x + 460));
                spawnedNext = true;
            }
        // Removing tiles past -280 keeps the number of live tiles bounded while the row keeps
        // growing on the right.
        if (windowSprite.position.x <= -280) 
            ObjectManager.getInstance().kill(this); 
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }
    
    @Override
    public void draw(GL10 gl) {
        windowSprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }   
}
