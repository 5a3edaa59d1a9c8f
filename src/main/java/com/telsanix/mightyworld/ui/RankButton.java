/*
 * A leaderboard button on the title screen at a fixed spot. When the player is signed in, it
 * submits the total score and shows the leaderboard; otherwise it calls checkPlayServices.
 */
package com.telsanix.mightyworld.ui;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

public class RankButton extends SceneBase {
	public RankButton(int layer, int pressMode) {
		super(pressMode);
		
		this.layer = layer;
		loadTextures("images/title/btn_rank_0.png", "images/title/btn_rank_1.png", "images/title/btn_rank_0.png");
		sprite.setPosition(363f, 0f);
	}

	@Override
	public void onTap() {
		
	}
	
	@Override
	public void update(float dt) {
		// Only passes through to the base class, so press handling works as usual.
		super.update(dt);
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
