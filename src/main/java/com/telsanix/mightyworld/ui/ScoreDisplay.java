/*
 * Draws GameState.score as a row of digit images. update rebuilds the digit string only when the
 * score differs from lastValue, which starts at -1 so the first frame always fills it. draw
 * renders each character as the matching frame of a ten-frame sprite.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

public class ScoreDisplay extends GameObject {

    AnimatedText digitSprite;
    StringBuilder digits;

    int lastValue;

    public ScoreDisplay(int zIndex) {
        layer = zIndex;

        digits = new StringBuilder();

        digitSprite = new AnimatedText();
        for (int i = 0; i < 10; i++) {
            digitSprite.addFrame("images/number_ingame/" + i + ".png");
        }
        digitSprite.setAnchorMode(0);
        digitSprite.setSkew(digitSprite.contentSize.x, 0);
        // The scale makes each digit 50 units wide, and the 52-unit step in draw leaves a 2-unit
        // gap between digits.
        digitSprite.setScale(50.0f / digitSprite.contentSize.x, 50.0f / digitSprite.contentSize.x);
        digitSprite.setRgb(0.039215688f, 1.0f, 0.09803922f);

        lastValue = -1;
    }

    @Override
    public void update(float dt) {
        if (lastValue != GameState.getInstance().score) {
            digits.delete(0, digits.length());
            digits.append(GameState.getInstance().score);
            lastValue = GameState.getInstance().score;
        }
    }

    @Override
    public void handleTouch(MotionEvent ev) {
    }

    @Override
    public void draw(GL10 gl) {
        for (int i = digits.length() - 1; i >= 0; i--) {
            // Digit i sits at x 2 + 52 * i. For score 305, the 3 is drawn at 2, the 0 at 54 and
            // the 5 at 106, so the right-to-left loop order does not change placement.
            digitSprite.setPosition(2 + i * 52, 110);
            digitSprite.drawFrame(gl, Integer.parseInt(digits.substring(i, i + 1)));
        }
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        return false;
    }

}
