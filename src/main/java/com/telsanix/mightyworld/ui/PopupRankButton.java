/*
 * A result-popup button for the leaderboard. When the player is signed in to games services, it
 * submits the total score before showing the leaderboard; otherwise it calls checkPlayServices.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class PopupRankButton extends SceneBase {
	public PopupRankButton(int layer, int pressMode, float x, float y) {
		super(pressMode);

		// The button starts hidden.
		this.visible = false;
		
		this.layer = layer;
		loadTextures("images/popup/title_button_rank_0.png", "images/popup/title_button_rank_1.png", "images/popup/title_button_rank_0.png");
		sprite.setPosition(x, y);

	}

	@Override
	public void onTap() {
		
	}
	
	@Override public void onToggle(boolean on) {
		SoundManager.getInstance().playSound(SoundId.SELECT);
		
		if(MainActivity.getInstance().isGamesSignedIn()) {
			MainActivity.getInstance().submitTotalScore();
			MainActivity.getInstance().showLeaderboard();
		}
		else {
			MainActivity.getInstance().checkPlayServices();
		}
	}

	@Override
	public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
