/*
 * An in-game push button driven by the shared GameState. A tap counts as pressed only while
 * gameState is 1. The global phase picks the look: phase 1 blinks between frames 1 and 2, phase 2
 * holds frame 1 for 0.5 seconds and then puts the phase back to 0, and phase 0 draws the button's
 * own press frame.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

import javax.microedition.khronos.opengles.GL10;

public class ActionButton extends SceneBase {
	boolean flipped = false;
	float pressTimer = 0.5f;
	float blinkTimer = 0;
	
	public boolean pressed = false;
	
	public ActionButton(int layer, int pressMode) {
		super(pressMode);
		
		flags = 11;
		this.layer = layer;
		flipped = false;
		pressTimer = 0.5f;
		blinkTimer = 0;
		pressed = false;
		
		loadTextures("images/ingame/button_up_0.png",
				"images/ingame/button_up_1.png",
				"images/ingame/button_up_2.png");
		
		sprite.setAnchorMode(8);
		sprite.setPosition(designWidth, designHeight);
	}

	@Override
	public void onTap() {
		if(GameState.getInstance().gameState == 1) {
			pressed = true;
		}
	}
	
	@Override public void onToggle(boolean on) {
		
	}

	@Override
	public void update(float dt) {
		// Touch and press handling in the base class are skipped during phase 2.
		if(GameState.getInstance().phase != 2) {
			super.update(dt);
		}
		
		if(GameState.getInstance().phase == 1) {
			// The timer grows at a tenth of real time, so the 0.1 threshold flips the frame about
			// once per second.
			blinkTimer += dt/10f;
			if(blinkTimer >= 0.1f) {
				blinkTimer = 0f;
				flipped = !flipped;
			}
		}
		else if(GameState.getInstance().phase == 0) {
			flipped = false;
			blinkTimer = 0f;
		}
		
		if(GameState.getInstance().phase == 2) {
			// After 0.5 seconds in phase 2, the global phase goes back to 0 and the timer is
			// rearmed.
			pressTimer -= dt;
			if(pressTimer <= 0) {
				GameState.getInstance().phase = 0;
				pressTimer = 0.5f;
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		if(GameState.getInstance().phase == 1) {
			if(flipped) sprite.drawFrame(gl, 2);
			else sprite.drawFrame(gl, 1);
		}
		else if(GameState.getInstance().phase == 0) {
			// This is the inherited button phase, not GameState's phase, so the normal up and down
			// frames show.
			sprite.drawFrame(gl, phase);
		}
		else if(GameState.getInstance().phase == 2) {
			sprite.drawFrame(gl, 1);
		}
	}
	
	@Override
	public boolean onCollide(GameObject obj, int entId) {
		return false;
	}

}
