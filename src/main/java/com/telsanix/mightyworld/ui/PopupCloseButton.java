/*
 * A result-popup button that plays the select sound and asks SceneChanger to queue the title
 * scene.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.scene.TitleScene;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class PopupCloseButton extends SceneBase {
	public PopupCloseButton(int layer, int pressMode, float x, float y) {
		super(pressMode);

		// The button starts hidden.
		this.visible = false;
		
		this.layer = layer;
		loadTextures("images/popup/popup_close_0.png", "images/popup/popup_close_1.png", "images/popup/popup_close_0.png");

		sprite.setPosition(x, y);
	}

	@Override
	public void onTap() {
		
	}
	
	@Override
	public void onToggle(boolean on) {
		SoundManager.getInstance().playSound(SoundId.SELECT);
		
		SceneChanger.getInstance().queueScene(new TitleScene());
	}

	@Override
	public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
