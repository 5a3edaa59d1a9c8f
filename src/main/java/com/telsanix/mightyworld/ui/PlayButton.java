/*
 * The title-screen play button, which runs its own press handling. handleTouch moves state from
 * base to captured to event according to the touch actions. update turns that state into a sprite
 * phase and calls onToggle on release, and onToggle opens the doors. Once the doors are open,
 * update waits 0.3 seconds and then asks SceneChanger for an InGameScene.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.core2.TouchInput;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.scene.InGameScene;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

import javax.microedition.khronos.opengles.GL10;

public class PlayButton extends SceneBase {
	public PlayButton(int inLayer, int pressMode) {
		super(pressMode);
		layer = inLayer;
		elapsed = 0;
		doorOpen = 0;
		loadTextures("images/title/btn_play_0.png",
					 "images/title/btn_play_1.png",
					 "images/title/btn_play_0.png");
		sprite.setPosition(327, 480);
		
		doors = new AnimatedText();
		doors.addFrame("images/title/door_0.png");
		doors.addFrame("images/title/door_1.png");
		doors.setPosition(442, 406);
	}

	float elapsed;
	int doorOpen;
	
	AnimatedText doors;
	
	@Override
	public void onTap() {

	}
	
	@Override
	public void update(float deltaTime) {
		
		// doorOpen is both the open flag and the door frame index. With deltaTime 0.25, elapsed
		// reaches 0.5 on the second update after opening, and that update requests the scene.
		if(doorOpen == 1){
			elapsed += deltaTime;
			if(elapsed >= 0.3f){
				SceneChanger.getInstance().setScene(new InGameScene(), false);
				elapsed = 0;
			}
		}
				
		if (this.state == BUTTON_BASE) {
			if (toggled) {
				this.phase = 2;
			} else {
				this.phase = 0;
			}
		} else if (this.state == BUTTON_CAPTURED) {
			// In overlapping mode onTap fires on every captured update. Otherwise it fires only on
			// entering capture, because phase is already 1 afterwards.
			if (mode == MODE_OVERRAPEABLE) {
				this.onTap();
			} else {
				if (this.phase != 1)
					this.onTap();
			}
			this.phase = 1;
		} else if (this.state == BUTTON_EVENT) {
			switch (mode) {
			case MODE_PUSHBUTTON:
				this.phase = 0;
				break;
			case MODE_OVERRAPEABLE:
				this.phase = 0;
				break;
			case MODE_TOGGLEBUTTON:
				if (toggled) {
					this.phase = 0;
					toggled = false;
				} else {
					this.phase = 2;
					toggled = true;
				}
			}
			// onToggle is called on every release event, in any mode, and the state then returns
			// to base.
			onToggle(toggled);
			this.state = BUTTON_BASE;
		}
	}

	@Override
	public void handleTouch(MotionEvent event) {
		int cnt = 1;

		// Without multiTouch, only pointer 0 is checked.
		if (multiTouch)
			cnt = TouchInput.maxPointers;

		for (int i = 0; i < cnt; i++) {
			switch (TouchInput.points[i].action) {
			// Action 0 captures the button when a touch starts inside its bounds and remembers
			// that pointer's index.
			case 0:
				if (this.state == BUTTON_BASE
						&& sprite.getBounds().contains(
								TouchInput.points[i].x, TouchInput.points[i].y)) {
					this.state = BUTTON_CAPTURED;
					touchIndex = i;
				}
				break;
			// Action 1 drops the capture when the captured pointer moves outside the bounds.
			case 1:
				if (touchIndex == i && this.state == BUTTON_CAPTURED) {
					if (!sprite.getBounds().contains(
							TouchInput.points[i].x, TouchInput.points[i].y)) {
						this.state = BUTTON_BASE;
					}
				}
				break;
			// Action 2 on the captured pointer raises an event only if the touch ends inside the
			// bounds.
			case 2:
				if (touchIndex == i) {
					if (this.state == BUTTON_CAPTURED) {
						if (sprite.getBounds().contains(
								TouchInput.points[i].x, TouchInput.points[i].y)) {
							this.state = BUTTON_EVENT;
						} else {
							this.state = BUTTON_BASE;
						}
					}
					touchIndex = 0;
				}
				break;
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		// Door frame 0 is shown until the button is pressed and frame 1 after. The button is drawn
		// over the doors.
		doors.drawFrame(gl, doorOpen);
		sprite.drawFrame(gl, phase);
	}
	
	@Override
	public void onToggle(boolean toggled) {
		doorOpen = 1;
		SoundManager.getInstance().playSound(SoundId.SELECT);
	}

	@Override
	public boolean onCollide(GameObject object, int Type) {
		return false;
	}
}
