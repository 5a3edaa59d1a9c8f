/*
 * Button-style game object driven by a small state machine. handleTouch moves state from
 * BUTTON_BASE to BUTTON_CAPTURED when a pointer starts inside the sprite bounds. It falls back to
 * BUTTON_BASE when the pointer leaves, and goes to BUTTON_EVENT on a release inside. update turns
 * each state into phase, the sprite frame to show, and calls onTap and onToggle. The mode decides
 * whether the button pushes, toggles or repeats.
 */
package com.telsanix.mightyworld.widget;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.core2.TouchInput;

import javax.microedition.khronos.opengles.GL10;

public abstract class SceneBase extends GameObject
{
	public SceneBase(int mode)
	{
		// Starts with visible false, so ObjectManager draws it with the default camera.
		visible = false;
		sprite = new AnimatedText();
		
		state = BUTTON_BASE;
		phase = 0;
		this.mode = mode;
		this.toggled = false;
		
		this.multiTouch = false;
		this.touchIndex = 0;
	}
	
	public abstract void onToggle(boolean toggled);
	public abstract void onTap();
	
	@Override
	public void update(float elapsedTime)
	{
		if(state == BUTTON_BASE) {
			if(toggled) {
				// Frame 2 marks the toggled look while the button is idle.
				phase = 2;
			} else {
				phase = 0;
			}
		} else if(state == BUTTON_CAPTURED) {
			// MODE_OVERRAPEABLE calls onTap on every update while captured. The other modes call
			// it only on the first update, while phase is not yet 1. A press held for three
			// updates gives three taps in that mode and one in the others.
			if(mode == MODE_OVERRAPEABLE) {
				onTap();
			} else {
				if(phase != 1) {
					onTap();
				}
			}
			phase = 1;
		} else if(state == BUTTON_EVENT) {
			switch(mode) {
			case MODE_PUSHBUTTON:
			case MODE_OVERRAPEABLE:
				phase = 0;
				break;
			case MODE_TOGGLEBUTTON:
				if(toggled) {
					phase = 0;
					toggled = false;
				} else {
					phase = 2;
					toggled = true;
				}
				break;
			}
			// Called for every mode, not just toggles. A push button always reports false.
			onToggle(toggled);
			state = BUTTON_BASE;
		}
		
	}

	@Override
	public void handleTouch(MotionEvent event)
	{
	    // Without multiTouch only pointer 0 is examined.
	    int max = multiTouch ? TouchInput.maxPointers : 1;

	    for(int i = 0; i < max; i++)
	    {
	    	switch(TouchInput.points[i].action)
	    	{
	    	case 0:
	    		if (state == BUTTON_BASE)
	    		{
	    			if ( sprite.getBounds().contains(TouchInput.points[i].x, TouchInput.points[i].y) ) {
	    				state = BUTTON_CAPTURED;
	    				touchIndex = i;
	    			}
	    		}
	    		break;
	    	case 1:
	    		if (state == BUTTON_CAPTURED && touchIndex == i)
	    		{
	    			if ( !sprite.getBounds().contains(TouchInput.points[i].x, TouchInput.points[i].y) ) {
	    				state = BUTTON_BASE;
	    			}
	    		}
	    		break;
	    	case 2:
	    		// touchIndex is 0 when idle, so pointer 0 always passes this check. The state test
	    		// below keeps a release without a capture from firing.
	    		if (touchIndex == i)
	    		{
	    			if (state == BUTTON_CAPTURED) {
	    				if ( sprite.getBounds().contains(TouchInput.points[i].x, TouchInput.points[i].y) ) {
	    					state = BUTTON_EVENT;
	    				} else {
	    					state = BUTTON_BASE;
	    				}
	    			}
	    			touchIndex = 0;
	    		}
	    		break;
	    	}
	    }
	}
	
	protected void loadTextures(String initialFile, String pressedFile, String toggledFile)
	{
		// The frame order matters because frame indices 0, 1 and 2 match the phase values for
		// normal, pressed and toggled.
		sprite.addFrame(initialFile);
		sprite.addFrame(pressedFile);
		sprite.addFrame(toggledFile);
	}

	@Override
	public void draw(GL10 gl)
	{
		sprite.drawFrame(gl, phase);
	}
	
	
	
	
	
	
	protected AnimatedText sprite;
	protected int state;
	protected int phase;
	protected int mode;
	protected boolean toggled;
	protected boolean multiTouch;
	protected int touchIndex;
	
	public final static int BUTTON_BASE = 0;
	public final static int BUTTON_CAPTURED = 1;
	public final static int BUTTON_EVENT = 2;
	
	public final static int MODE_PUSHBUTTON = 0;
	/**
	 * The mode values do not follow declaration order: toggle is 2 and MODE_OVERRAPEABLE is 1.
	 */
	public final static int MODE_TOGGLEBUTTON = 2;
	public final static int MODE_OVERRAPEABLE = 1;
}
