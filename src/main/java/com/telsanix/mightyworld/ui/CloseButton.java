/*
 * Closes a modal panel. It sits at the top-right corner of its parent, and toggling it removes the
 * panel and itself.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class CloseButton extends SceneBase {
	public CloseButton(int layer, int pressMode, float parentRight, float parentTop) {
		super(pressMode);

		this.layer = layer;
		loadTextures("images/title/close_0.png","images/title/close_1.png","images/title/close_0.png");
		// The button's centre is set half a sprite inside the parent's right and top edges.
		float x = parentRight - sprite.contentSize.x/2f;
		float y = parentTop + sprite.contentSize.y/2f;
		sprite.setPosition(x, y);

		sprite.setAnchorMode(2);
	}

	@Override
	public void onTap() {

	}
	
	@Override public void onToggle(boolean on) {
		// The owning panel sits one layer below this button; both layers go, then layers 0 to 9999
		// take touches again.
		ObjectManager.getInstance().killLayer(layer-1);
		ObjectManager.getInstance().killLayer(layer);
		ObjectManager.getInstance().setViewRange(0, 9999);
	}

	@Override
	public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
