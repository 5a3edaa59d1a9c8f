/*
 * A title-screen toggle for sound effects. Its toggled state means sound is off, and each change
 * is saved to the isSound preference.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class SoundToggleButton extends SceneBase {
	public SoundToggleButton(int layer, int pressMode) {
		super(pressMode);
		
		this.layer = layer;
		loadTextures("images/title/btn_sound_0.png", "images/title/btn_sound_0.png", "images/title/btn_sound_1.png");
		sprite.setPosition(758f, 32f);
		
		// When sound was saved as off, the button starts toggled and shows its third texture,
		// matching that setting.
		if(!SoundManager.getInstance().soundOn) {
			phase = 2;
			toggled = true;
		}
	}

	@Override
	public void onTap() {
		
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		
		// The button is tinted red while a touch holds it and yellow otherwise.
		if(state == BUTTON_CAPTURED) {
			sprite.setColor(1f, 0f, 0f, 1f);
		}
		else {
			sprite.setColor(1f, 1f, 0f, 1f);
		}
	}
	
	@Override public void onToggle(boolean on) {
		// The click plays before the flag changes, so it is heard when turning sound off but not
		// when turning it on, since playSound checks soundOn.
		SoundManager.getInstance().playSound(SoundId.SELECT);
		
		if(on) {
			SoundManager.getInstance().soundOn = false;
		}
		else {
			SoundManager.getInstance().soundOn = true;
		}
		
		Preferences.getInstance().setBoolean(PrefKeys.isSound, SoundManager.getInstance().soundOn);
		// Committing right away keeps the choice if the app is closed.
		Preferences.getInstance().commit();
	}

	@Override
	public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
