/*
 * A modal review prompt. The constructor saves ObjectManager's view range, narrows it to the
 * popup's layer and the one above, loads language-specific art, and adds two PopupButtons that
 * share the one-element choice array. update polls that array: 0 opens the store page, and either
 * 0 or 1 removes both layers and restores the saved range.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

import javax.microedition.khronos.opengles.GL10;

public class ReviewPopup extends GameObject {
	
	/**
	 * Starts at -1, which update treats as no choice yet.
	 */
	int[] choice;
	AnimatedText background;
	
	int savedRangeMin, savedRangeMax;
	
	String language;
	
	public ReviewPopup(int inLayer){
		layer = inLayer;
		choice = new int[1];
		choice[0] = -1;
		
		savedRangeMin = ObjectManager.getInstance().viewRange.x;
		savedRangeMax = ObjectManager.getInstance().viewRange.y;
		
		ObjectManager.getInstance().setViewRange(layer, layer + 1);
		
		language = MainActivity.getInstance().getResources().getConfiguration().locale.getLanguage().toLowerCase();
		
		// Only ko, ja and vi have their own base art. Any other language uses the folder named
		// else.
		if(language.compareTo("ko") != 0 && language.compareTo("ja") != 0 && language.compareTo("vi") != 0){
			language = "else";
		}
		
		// Loads use the cache's stored GL handle, because none is passed to the constructor.
		TextureCache.getInstance().load("images/review/" + language +  "/base.png", TextureCache.getInstance().gl);
		TextureCache.getInstance().load("images/review/button_0_0.png", TextureCache.getInstance().gl);
		TextureCache.getInstance().load("images/review/button_0_1.png", TextureCache.getInstance().gl);
		TextureCache.getInstance().load("images/review/button_1_0.png", TextureCache.getInstance().gl);
		TextureCache.getInstance().load("images/review/button_1_1.png", TextureCache.getInstance().gl);
		
		background = new AnimatedText();
		background.addFrame("images/review/" + language +  "/base.png");
		background.setPosition(designWidth / 2.0F, designHeight / 2.0F);
		background.setAnchorMode(4);
		
		for (int i = 0; i < 2; i++) {
			PopupButton button = new PopupButton(layer + 1, SceneBase.MODE_PUSHBUTTON, i, choice);
			button.loadImages("images/review/button_" + i + "_0.png",
					"images/review/button_" + i + "_1.png",
					"images/review/button_" + i + "_0.png");
			button.getSprite().setPosition(
					background.getBounds().left + 557 + i * 152 - i * 20,
										   background.getBounds().top + 50);
			ObjectManager.getInstance().add(button);
		}
	}
	
	@Override
	public void update(float deltaTime) {
		
		// Button 1 writes 0 and button 0 writes 1, so only button 1 leads to the store page.
		if(choice[0] == 0){
			MainActivity.getInstance().openStorePage();
			ObjectManager.getInstance().killLayer(layer);
			ObjectManager.getInstance().killLayer(layer + 1);
			ObjectManager.getInstance().setViewRange(savedRangeMin, savedRangeMax);
		} else if(choice[0] == 1){
			ObjectManager.getInstance().killLayer(layer);
			ObjectManager.getInstance().killLayer(layer + 1);
			ObjectManager.getInstance().setViewRange(savedRangeMin, savedRangeMax);
		}
		
	}

	@Override
	public void handleTouch(MotionEvent event) {
		
	}

	@Override
	public void draw(GL10 gl) {
		background.drawFirstFrame(gl);
	}

	@Override
	public boolean onCollide(GameObject object, int Type) {
		return false;
	}

}
