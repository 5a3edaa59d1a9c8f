/*
 * Runs one timing round. A cursor bounces up and down a vertical bar, and an ActionButton press,
 * met through onCollide, freezes it for a check against a goal zone. The state moves from 0 to 1
 * and then to 100 (hit) or 2 (miss). CharacterActor then turns 100 into 101 or 2 into 3. In 101
 * the bar waits for a pillar to arrive (gameState 2), counts a step, raises the level every seven
 * steps and restarts at 0 with gameState 1. Hits are graded into GaugeBar.hitResult.
 */
package com.telsanix.mightyworld.ui;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;

import javax.microedition.khronos.opengles.GL10;

//state
//0 = move up and down
//1 = check if in the green zone
//2 = missed
//100 = hit, waiting for the character
//101 = taken by the character, waiting for the next round
public class TimingBar extends GameObject {
    AnimatedText timingBar;
    AnimatedText goalZone;
    AnimatedText cursor;
    public int state;

    /**
     * The cursor speed in units per second, set from the level by applyLevelSpeed.
     */
    float speed;
    final float initialSpeed = 344.0f;
    boolean movingDown;
    /**
     * The inner part of the goal zone, 20 units shorter at top and bottom. A cursor inside it is a
     * full hit, while one touching only the outer zone is an edge hit.
     */
    RectF goalRect;

    public TimingBar(int zIndex) {
        layer = zIndex;

        // CharacterActor.onCollide checks for flag 12 before casting the other object to
        // TimingBar.
        flags = 12;
        state = 0;

        timingBar = new AnimatedText();
        timingBar.addFrame("images/ingame/timingbar.png");
        timingBar.setPosition(designWidth / 2.0f + 94 + 10, designHeight / 2.0f - 5);
        timingBar.setAnchorMode(4);
        goalZone = new AnimatedText();
        goalZone.addFrame("images/ingame/timegoal.png");
        goalZone.setPosition(designWidth / 2.0f + 94 + 10,  designHeight / 2.0f - 5);
        goalZone.setAnchorMode(4);
        cursor = new AnimatedText();
        cursor.addFrame("images/ingame/timingline.png");
        // The cursor starts 7 units above the bar's bottom edge, the lower limit of its travel,
        // and shares this object's position.
        position.set(designWidth / 2.0f + 94 + 10, timingBar.getBounds().bottom - 7);
        cursor.position = position;
        cursor.setAnchorMode(4);

        movingDown = false;

        goalRect = new RectF();
        goalRect.set(goalZone.getBounds().left, goalZone.getBounds().top + 20, goalZone.getBounds().right, goalZone.getBounds().bottom - 20);
        
        applyLevelSpeed();
    }
    
    void applyLevelSpeed() {
        // Levels 1..15 multiply 344 by factors from 1.0 to 3.5; for example, level 6 gives 550.4.
        // Level 0, the starting value in GameState, matches no case, so speed keeps its previous
        // value, which is 0 for a new bar.
        switch (GameState.getInstance().level) {
            case 1:
                speed = initialSpeed;
                break;
            case 2:
                speed = (initialSpeed * 1.1f);
                break;
            case 3:
                speed = (initialSpeed * 1.2f);
                break;
            case 4:
                speed = (initialSpeed * 1.3f);
                break;
            case 5:
                speed = (initialSpeed * 1.4f);
                break;
            case 6:
                speed = (initialSpeed * 1.6f);
                break;
            case 7:
                speed = (initialSpeed * 1.8f);
                break;
            case 8:
                speed = (initialSpeed * 2.0f);
                break;
            case 9:
                speed = (initialSpeed * 2.2f);
                break;
            case 10:
                speed = (initialSpeed * 2.4f);
                break;
            case 11:
                speed = (initialSpeed * 2.6f);
                break;
            case 12:
                speed = (initialSpeed * 2.8f);
                break;
            case 13:
                speed = (initialSpeed * 3.0f);
                break;
            case 14:
                speed = (initialSpeed * 3.2f);
                break;
            case 15:
                speed = (initialSpeed * 3.5f);
                break;
        }
    }

    @Override
    public void update(float dt) {
        if (state == 0) {
            if (movingDown) {
                position.y += speed * dt;
                // Subtracting the overshoot puts y exactly on the lower limit before the direction
                // flips.
                if (position.y >= (timingBar.getBounds().bottom - 7)) {
                    position.y -= (position.y - (timingBar.getBounds().bottom - 7));
                    movingDown = !movingDown;
                }
            } else {
                position.y -= speed * dt;
                if (position.y <= (timingBar.getBounds().top + 7)) {
                    // The expression reduces to the upper limit, so y is clamped there before the
                    // direction flips.
                    position.y = position.y + (timingBar.getBounds().top + 7) - position.y;
                    movingDown = !movingDown;
                }
            }
        } else if (state == 1) {
            // The frozen cursor y is published through GameState for other objects.
            GameState.getInstance().timingMarker = cursor.position.y;
            if (GameState.getInstance().phase == 0) {
                // Any overlap with the goal zone counts as a hit. The inner rectangle is rebuilt
                // from the zone's current bounds, which draw moves to timingBarTop, before the
                // grade is chosen.
                if (goalZone.getBounds().intersect(cursor.getBounds())) {
                    goalRect.set(goalZone.getBounds().left, goalZone.getBounds().top + 20, goalZone.getBounds().right, goalZone.getBounds().bottom - 20);
                    if (goalRect.intersect(cursor.getBounds()))
                        GaugeBar.hitResult = 1;
                    else
                        GaugeBar.hitResult = 2;
                    goalZone.getBounds();
                    state = 100; //in hit zone
                } else {
                    state = 2; //not in zone
                }
            } else {
                state = 100; //fever, always a hit
            }
        } else if (state == 101) {
            // In state 101 the bar waits until a Pillar reaches the screen centre and sets
            // gameState 2.
            if (GameState.getInstance().gameState == 2) {
                // Rounds played during fever do not count toward the level.
                if (GameState.getInstance().phase == 0) 
                    GameState.getInstance().stepsLeft--;
                // After seven counted rounds the level rises by one, capped at 15, and the count
                // refills to 7.
                if (GameState.getInstance().stepsLeft <= 0) {
                    GameState.getInstance().stepsLeft = 7;
                    GameState.getInstance().level++;
                    if (GameState.getInstance().level >= 15)
                        GameState.getInstance().level = 15;
                }
                // The speed is reapplied every round, so a level rise takes effect when the new
                // round starts.
                applyLevelSpeed();
                state = 0;
                // gameState 1 marks a running round, which lets this bar draw and GaugeBar drain.
                GameState.getInstance().gameState = 1;
            }
        }
    }

    @Override
    public void draw(GL10 gl) {
        // The bar is hidden during fever, between rounds and before any pillar has become current.
        if (GameState.getInstance().phase == 0)
            if (GameState.getInstance().gameState == 1)
                if (GameState.getInstance().currentPillar != null) {
                    // Only the goal zone follows the current pillar's top edge; the bar and cursor
                    // keep their fixed places.
                    goalZone.setPosition(designWidth / 2.0f + 94 + 10, GameState.getInstance().timingBarTop);
                    timingBar.drawFirstFrame(gl);
                    goalZone.drawFirstFrame(gl);
                    cursor.drawFirstFrame(gl);
                }
    }

    @Override
    public void handleTouch(MotionEvent ev) {
        
    }

    @Override
    public boolean onCollide(GameObject other, int collisionFlags) {
        if (collisionFlags == 0 && other.flags == 11) {
            ActionButton button = (ActionButton) other;
            // A press starts a check only from state 0. In any other state it is consumed and
            // ignored, and true is returned either way.
            if (button.pressed) {
                if (state == 0) {
                    state = 1;
                    button.pressed = false;
                } else {
                    button.pressed = false;
                }
                return true;
            }
        }
        return false;
    }

}
