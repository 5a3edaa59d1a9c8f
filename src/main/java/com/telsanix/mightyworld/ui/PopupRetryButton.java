/*
 * A result-popup button that plays the select sound and sets a new in-game scene at once through
 * setScene, where the close button queues its scene instead.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.scene.InGameScene;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class PopupRetryButton extends SceneBase {
	public PopupRetryButton(int layer, int pressMode, float x, float y) {
		super(pressMode);

		// The button starts hidden.
		this.visible = false;
		
		this.layer = layer;
		loadTextures("images/popup/title_button_retry_0.png", "images/popup/title_button_retry_1.png", "images/popup/title_button_retry_0.png");
		sprite.setPosition(x, y);

	}

	@Override
	public void onTap() {
		
	}
	
	@Override public void onToggle(boolean on) {
		SoundManager.getInstance().playSound(SoundId.SELECT);
		
		SceneChanger.getInstance().setScene(new InGameScene());
	}

	@Override
	public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
