/*
 * A push button that reports a choice by writing into an int array shared with its creator. Button
 * 0 writes 1, button 1 writes 0, and any other index writes nothing. getSprite and loadImages let
 * the creator set the textures and position from outside.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class PopupButton extends SceneBase {
	public PopupButton(int layer, int pressMode, int buttonIndex, int[] choice) {
		super(pressMode);
		this.layer = layer;
		this.choice = choice;
		this.index = buttonIndex;
	}

	int[] choice;
	int index;
	
	@Override
	public void onTap() {

	}

	@Override
	public void onToggle(boolean toggled) {

		if (index == 0) {
			choice[0] = 1;
		} else if (index == 1) {
			choice[0] = 0;
		}

	}

	@Override
	public boolean onCollide(GameObject object, int Type) {
		return false;
	}

	public AnimatedText getSprite() {
		return sprite;
	}

	public void loadImages(String initialFile, String pressedFile,
			String toggledFile) {
		loadTextures(initialFile, pressedFile, toggledFile);
	}
}
