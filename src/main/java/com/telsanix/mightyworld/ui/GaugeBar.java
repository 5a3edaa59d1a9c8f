/*
 * Draws the fever gauge. fillAmount runs 0..1000 and is drawn as a bar up to 666 units wide. A
 * grade that TimingBar posts in the static hitResult becomes a pending amount once gameState is 0,
 * and that amount is poured in at 660 per second. During a round (gameState 1) the gauge drains.
 * Filling to 1000 sets fever (phase 1), and draining to 0 during fever sets phase 2. In fever the
 * fill blinks between its two frames.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class GaugeBar extends GameObject {

    AnimatedText backSprite;
    AnimatedText fillSprite;
    AnimatedText frameSprite;

    float fillAmount;

    // 1 = hit inside the inner goal zone, 2 = hit at its edge
    static int hitResult;
    /**
     * The amount still to pour into fillAmount: 320 after a full hit and 220 after an edge hit.
     */
    float remaining;
    float blinkTimer;
    boolean blinkOn;

    public GaugeBar(int zIndex) {
        layer = zIndex;
        blinkTimer = 0;
        remaining = 0;
        blinkOn = false;
        
        backSprite = new AnimatedText();
        backSprite.addFrame("images/ingame/guage_back.png");
        // All three sprites share this object's position, so setting position below moves them
        // together.
        backSprite.position = position;

        frameSprite = new AnimatedText();
        frameSprite.addFrame("images/ingame/guage_frame.png");
        frameSprite.position = position;

        fillSprite = new AnimatedText();
        fillSprite.addFrame("images/ingame/guage.png");
        fillSprite.addFrame("images/ingame/guage_1.png");
        fillSprite.position = position;

        position.set(5, 9);
        hitResult = 0;
        fillAmount = 0;
        fillSprite.size.x = 0;
    }

    @Override
    public void update(float dt) {
        if (GameState.getInstance().gameState == 0) {
            if (hitResult == 1) {
                SoundManager.getInstance().playRandomSound(SoundId.VOICE_GREAT_0, SoundId.VOICE_GREAT_1);
                remaining = 320.0f;
                hitResult = 0;
            } else if (hitResult == 2) {
                remaining = 220.0f;
                hitResult = 0;
            }
        } else if (GameState.getInstance().gameState == 1) {
            if (GameState.getInstance().phase == 1) {
                // The fever drain is 333 * dt / 10, which is 33.3 per second, so a full gauge
                // lasts about 30 seconds. The normal drain is 58 per second.
                fillAmount -= 333 * (dt / 10.0f);
            } else if (GameState.getInstance().phase == 0) {
                fillAmount -= 58 * dt;
            }
            // Emptying clamps fillAmount at 0, and during fever it also moves phase to 2.
            if (fillAmount <= 0.0f) {
                if (GameState.getInstance().phase == 1) {
                    GameState.getInstance().phase = 2;
                }
                fillAmount = 0.0f;
            }
        }

        if (remaining > 0) {
            fillAmount += 660 * dt;
            remaining -= 660 * dt;
            // On the last step remaining is negative, so adding it cancels the overshoot. For
            // example, with 5 left and a step of 11, fill gains 11 and then loses 6, a net gain of
            // 5.
            if (remaining <= 0)
                fillAmount += remaining;
            
            // The clamp keeps the drawn width at or below 666.
            if (fillAmount >= 1000) {
                SoundManager.getInstance().playRandomSound(SoundId.VOICE_FEVER);
                GameState.getInstance().phase = 1;
                fillAmount = 1000;
            }
        }

        // The width scales linearly, so a fillAmount of 500 draws 333 units.
        fillSprite.size.x = 666 * (fillAmount / 1000.0f);
        if (GameState.getInstance().phase == 1) {
            // blinkTimer collects dt / 10 and toggles at 0.1, so the fill frame swaps about once
            // per second during fever.
            blinkTimer += dt / 10.0f;
            if (blinkTimer >= 0.1f) {
                blinkTimer = 0;
                blinkOn = !blinkOn;
            }
        } else if (GameState.getInstance().phase == 0) {
            blinkTimer = 0;
            blinkOn = false;
        }
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void draw(GL10 gl) {
        backSprite.drawFirstFrame(gl);
        if (blinkOn) 
            fillSprite.drawFrame(gl, 1);
         else 
            fillSprite.drawFrame(gl, 0);
         frameSprite.drawFirstFrame(gl);
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }
    
}
