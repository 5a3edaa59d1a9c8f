/*
 * A title-screen toggle that switches background music off and on and saves the choice in
 * Preferences. It takes its starting look from SoundManager.bgmOn.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class BgmToggleButton extends SceneBase {
	public BgmToggleButton(int inLayer, int pressMode) {
		super(pressMode);
		layer = inLayer;
		loadTextures("images/title/btn_bgm_0.png",
					 "images/title/btn_bgm_0.png",
					 "images/title/btn_bgm_1.png");
		sprite.setPosition(853, 32);
		// If music is already off, the button starts in phase 2 with toggled set, which is the
		// state a toggle to off produces.
		if(!SoundManager.getInstance().bgmOn){
			this.phase = 2;
			this.toggled = true;
		}
	}

	@Override
	public void onTap() {

	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		// After the base update, the sprite is tinted red while a touch holds it and yellow
		// otherwise.
		if(state == BUTTON_CAPTURED){
			sprite.setColor(1, 0, 0, 1);
		}else {
			sprite.setColor(1, 1, 0, 1);
		}
		
	}

	@Override
	public void onToggle(boolean toggled) {
		SoundManager.getInstance().playSound(SoundId.SELECT);
		
		// toggled true means music off: the music is paused first, then the flag is cleared.
		if (toggled) {
			SoundManager.getInstance().pauseBgm();
			SoundManager.getInstance().bgmOn = false;
		} else {
			SoundManager.getInstance().bgmOn = true;
			SoundManager.getInstance().playBgm();
		}

		// Committed at once so the choice survives a restart. StartScene reads it back with a
		// default of true.
		Preferences.getInstance().setBoolean(PrefKeys.isBgm, SoundManager.getInstance().bgmOn);
		Preferences.getInstance().commit();
	}

	@Override
	public boolean onCollide(GameObject object, int Type) {
		return false;
	}
}
