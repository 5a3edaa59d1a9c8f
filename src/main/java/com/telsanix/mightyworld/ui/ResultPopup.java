/*
 * The game-over popup. The constructor copies GameState's score into ScoreHolder, limits touches
 * to its layer and layer + 1, and loads the base image, the digit frames 0 to 9 and the new-record
 * banner. The first update compares the score with the stored best, saves any new best, builds the
 * digit strings and adds the rank, retry and close buttons on layer + 1. The shown flag makes that
 * work run only once, and draw shows digits only after it has run.
 */
package com.telsanix.mightyworld.ui;

import android.view.MotionEvent;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.SceneBase;

import javax.microedition.khronos.opengles.GL10;

public class ResultPopup extends GameObject {
	AnimatedText popupBase;

	AnimatedText digits;
	StringBuilder bestText;
	StringBuilder scoreText;
	AnimatedText newRecordBanner;

	boolean shown;
	boolean recorded;
	
	public ResultPopup(int layer) {
		// The score is copied here, so later changes to GameState do not change what the popup
		// shows.
		ScoreHolder.score = GameState.getInstance().score;
		
		this.visible = false;
		recorded = false;
		this.layer = layer;
		// Only this layer and layer+1, where the buttons go, take touches.
		ObjectManager.getInstance().setViewRange(this.layer, this.layer+1);

		shown = false;
		
		popupBase = new AnimatedText();
		popupBase.addFrame("images/popup/popup_base.png");
		popupBase.setPosition(designWidth/2f, designHeight/2f);
		popupBase.setAnchorMode(4);

		bestText = new StringBuilder();
		scoreText = new StringBuilder();

		digits = new AnimatedText();
		for(int i = 0; i < 10; i++) {
			digits.addFrame("images/number/" + i + ".png");
		}

		newRecordBanner = new AnimatedText();
		newRecordBanner.addFrame("images/popup/newrecord.png");
		newRecordBanner.setPosition(popupBase.getBounds().left + 102f, popupBase.getBounds().top + 157f);
		newRecordBanner.setAnchorMode(0);

		MainActivity.getInstance().setAdPosition(MainActivity.getOffsetX()/2f, MainActivity.getOffsetY()/2f);
	}
	
	@Override public void update(float dt) {
		if(!shown) {
			// With nothing stored yet, the best score counts as 0, so any positive score is a new
			// record.
			int bestScore = Preferences.getInstance().getInt(PrefKeys.bestScore, 0);
		
			if(ScoreHolder.score > bestScore) {
				// save a new score
				int newRecordCount = Preferences.getInstance().getInt(PrefKeys.newRecordCount, 0);
				newRecordCount++;
				
				// The review popup appears only from the second new record on, and only once,
				// because pleaseReview is then stored as 1. For example, the first record makes
				// the count 1 and shows nothing; the second makes it 2 and shows the popup.
				if(newRecordCount > 1 && Preferences.getInstance().getInt(PrefKeys.pleaseReview, 0) == 0) {
					ObjectManager.getInstance().add(new ReviewPopup(5000));
					Preferences.getInstance().setInt(PrefKeys.pleaseReview, 1);
					Preferences.getInstance().commit();
				}
				
				Preferences.getInstance().setInt(PrefKeys.newRecordCount, newRecordCount);
				
				Preferences.getInstance().setInt(PrefKeys.bestScore, ScoreHolder.score);
				Preferences.getInstance().commit();
				// The new record shows as the best value, and recorded turns on the banner in
				// draw.
				bestScore = ScoreHolder.score;
				recorded = true;
				
			}
	
			// These builders are appended to, not replaced, so the shown guard is what keeps the
			// digits from doubling.
			bestText.append(bestScore);
			scoreText.append(ScoreHolder.score);
	
			ObjectManager.getInstance().add(new PopupRankButton(layer+1, SceneBase.MODE_PUSHBUTTON, popupBase.getBounds().left + 139f, popupBase.getBounds().top + 449f));
			ObjectManager.getInstance().add(new PopupRetryButton(layer+1, SceneBase.MODE_PUSHBUTTON, popupBase.getBounds().left + 487f, popupBase.getBounds().top + 449f));
			ObjectManager.getInstance().add(new PopupCloseButton(layer+1, SceneBase.MODE_PUSHBUTTON, popupBase.getBounds().left + 765f, popupBase.getBounds().top + 10f));
			
			shown = true;
		}
	}

	@Override public void handleTouch(MotionEvent event) {}

	@Override public void draw(GL10 gl) {
		popupBase.drawFirstFrame(gl);
		
		if(shown) {
			int orderOfDigits = 0;

			for(int i = bestText.length() - 1; i >= 0; i--) {
				digits.setRgb(178.0f/255f, 16.0f/255f, 16.0f/255f);
				// Digits are drawn from the right. The rightmost one sits at left + 685, and each
				// earlier one moves a digit width plus 10 further left; for example, with 40-wide
				// digits, "120" puts 0 at left + 685, 2 at left + 635 and 1 at left + 585.
				digits.setPosition(popupBase.getBounds().left + 79f + 683f - 48f - 29f - orderOfDigits * (digits.contentSize.x + 10f), popupBase.getBounds().top + 148f);
				// The frame index equals the digit value, because frames 0 to 9 were added in that
				// order.
				digits.drawFrame(gl, Integer.parseInt(bestText.substring(i, i+1)));

				orderOfDigits++;
			}

			int orderOfScoreDigits = 0;

			for(int i = scoreText.length() - 1; i >= 0; i--) {
				digits.setRgb(178.0f/255f, 137.0f/255f, 16.0f/255f);
				digits.setPosition(popupBase.getBounds().left + 79f + 683f - 48f - 29f - orderOfScoreDigits * (digits.contentSize.x + 10f), popupBase.getBounds().top + 330f);
				digits.drawFrame(gl, Integer.parseInt(scoreText.substring(i, i+1)));

				orderOfScoreDigits++;
			}
			
			if(recorded) {
				newRecordBanner.drawFirstFrame(gl);
			}
		}
	}

	@Override public boolean onCollide(GameObject obj, int entId) {
		return false;
	}
}
