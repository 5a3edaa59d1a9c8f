/*
 * A push button in a corner of the title screen. Each release plays the select sound and adds a
 * new InfoPanel(500) to ObjectManager.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class InfoButton extends SceneBase{	
	public InfoButton(int inLayer, int pressMode) {
		super(pressMode);
		layer = inLayer;
		loadTextures("images/title/btn_info_0.png",
					 "images/title/btn_info_1.png",
					 "images/title/btn_info_0.png");
		// y = designHeight - 20 - sprite height. For example, designHeight 640 and a height of 100
		// give y 520.
		sprite.setPosition(20, designHeight - 20.0F - sprite.contentSize.y);
	}

	@Override
	public void onTap() {

	}
	
	@Override
	public void onToggle(boolean toggled) {
		SoundManager.getInstance().playSound(SoundId.SELECT);
		ObjectManager.getInstance().add(new InfoPanel(500));
	}

	@Override
	public boolean onCollide(GameObject object, int Type) {
		return false;
	}
}
