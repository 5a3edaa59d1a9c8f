/*
 * Moves one post in an endless row of wooden pillar images at y 93. Each post scrolls left at 180
 * units per second, but only while gameState is 0. When a post's x first reaches designWidth it
 * adds the next post 360 units to its right, and once x falls to -280 it removes itself. The
 * three-argument constructor can start a post with spawnedNext already true, so that post never
 * adds a follower.
 */
package com.telsanix.mightyworld.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class WoodPillar extends GameObject {
    AnimatedText pillarSprite;
    PointF startPosition;
    float time;
    boolean visible3;
    boolean spawnedNext;

    public WoodPillar(int zIndex, float spawnX) {
        layer = zIndex;
        time = 0;

        pillarSprite = new AnimatedText();
        pillarSprite.addFrame("images/ingame/woodpillar.png");
        pillarSprite.setPosition(spawnX, 93);
        DebugLog.log("x : " + pillarSprite.position.x);
        visible3 = false;
        startPosition = new PointF(pillarSprite.position.x, 93);
        spawnedNext = false;
    }

    public WoodPillar(int zIndex, float spawnX, boolean spawnedNext) {
        layer = zIndex;
        time = 0;

        pillarSprite = new AnimatedText();
        pillarSprite.addFrame("images/ingame/woodpillar.png");
        pillarSprite.setPosition(spawnX, 93);
        DebugLog.log("x : " + pillarSprite.position.x);
        visible3 = false;
        startPosition = new PointF(pillarSprite.position.x, 93);
        this.spawnedNext = spawnedNext;
    }

    @Override
    public void update(float dt) {
        if (GameState.getInstance().gameState == 0)
            pillarSprite.position.x -= 180 * dt;
        // spawnedNext limits each post to adding one follower.
        if (spawnedNext == false) 
            if (pillarSprite.position.x <= designWidth) {
                // New posts use layer 2 and the two-argument constructor, so each one will in turn
                // add its own follower.
                ObjectManager.getInstance().add(new WoodPillar(2, pillarSprite.position.x + 360));
                spawnedNext = true;
            }
        // Removing posts past -280 keeps the number of live posts bounded while the row keeps
        // growing on the right.
        if (pillarSprite.position.x <= -280) 
            ObjectManager.getInstance().kill(this);
    }

    @Override
    public void handleTouch(MotionEvent ev) {

    }

    @Override
    public void draw(GL10 gl) {
        pillarSprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }

}
