/*
 * Shows the fever banner, plus a spotlight while GameState.phase is 1. Its own phase field steps
 * 0, 1, 2: when fever starts it puts the banner at x 0 and slides it right at 250 per second until
 * it stops at designWidth. After the global phase returns to 0, it moves on at 1060 per second and
 * rearms at phase 0 once past x 1227. The banner is drawn every frame.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class FeverEffect extends GameObject {

    AnimatedText spotlightSprite;
    AnimatedText feverSprite;
    int phase;

    public FeverEffect(int zIndex) {
        layer = zIndex;

        spotlightSprite = new AnimatedText();
        spotlightSprite.addFrame("images/ingame/spotlight.png");

        feverSprite = new AnimatedText();
        feverSprite.addFrame("images/ingame/fever.png");
        feverSprite.setAnchorMode(2);
        feverSprite.setPosition(0, 12);

        phase = 0;
    }

    @Override
    public void update(float dt) {
        if (GameState.getInstance().phase == 1) {
            if (phase == 0) //setup for slide in fever
            {
                feverSprite.position.x = 0;
                phase++;
            } else if (phase == 1) //sliding them in
            {
                feverSprite.position.x += 250 * dt;
                // The banner is clamped to designWidth, so it always parks at the same x whatever
                // dt was.
                if (feverSprite.position.x >= designWidth) {
                    feverSprite.position.x = designWidth;
                    phase++;
                }
            }
        } else if (GameState.getInstance().phase == 0) {
            if (phase == 2) {
                feverSprite.position.x += 1060 * dt;
                // Resetting to 0 only rearms the slide. The banner keeps its last x until the next
                // fever puts it back at 0.
                if (feverSprite.position.x >= 1227) {
                    phase = 0;
                }
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void draw(GL10 gl) {
        if (GameState.getInstance().phase == 1)
            spotlightSprite.drawFirstFrame(gl);
        feverSprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }

}
