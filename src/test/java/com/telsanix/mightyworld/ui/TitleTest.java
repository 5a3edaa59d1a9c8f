/*
 * Checks the title screen through real taps and frames: its buttons and drifting clouds, the music
 * and sound toggles, the info panel that holds touches until it closes, and the popup that follows
 * a new record. The music and sound choices are saved in Preferences and survive restart(). Taps
 * use game units for each button, such as (893, 72) for music and (798, 72) for sound.
 */
package com.telsanix.mightyworld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.scene.TitleScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class TitleTest extends GameTestBase {
	/**
	 * This reads (500, 501) while the info panel is open and (5000, 5001) while the popup after a
	 * record is open. Closing that popup returns it to (500, 501) while the result popup still
	 * shows.
	 */
	private static Point viewRange() {
		return ObjectManager.getInstance().viewRange;
	}

	@Test
	public void titleShowsTheButtonsAndCloudsThatLeaveAtTheLeftEdge() {
		toTitle();
		assertNotNull(object(CloudSpawner.class));
		for (Class<?> button : new Class<?>[] { PlayButton.class, RankButton.class, InfoButton.class, BgmToggleButton.class, SoundToggleButton.class }) {
			assertEquals(1, objects(button).size());
		}
		Cloud cloud = object(Cloud.class);
		float x = cloud.position.x;
		frames(1);
		assertTrue(cloud.position.x < x);

		// Placing the cloud one unit more than its own width left of zero puts it wholly past the
		// left edge; two frames later it is gone from the object list.
		cloud.position.x = -cloud.cloudSprite.contentSize.x - 1;
		frames(2);
		assertFalse(objects(Cloud.class).contains(cloud));
	}

	@Test
	public void musicButtonTurnsMusicOffForGoodAndOnAgain() throws Exception {
		toGame();
		assertTrue(((MediaPlayer) soundManagerField("bgmPlayer")).isPlaying());

		restart();
		tap(893, 72);
		assertFalse(SoundManager.getInstance().bgmOn);
		// The default of true given to getBoolean means a false result proves that false was
		// written.
		assertFalse(Preferences.getInstance().getBoolean(PrefKeys.isBgm, true));

		restart();
		// The choice outlasts a restart, and the next game starts with its music player silent.
		assertFalse(SoundManager.getInstance().bgmOn);
		tap(480, 535);
		seconds(0.4f);
		assertFalse(((MediaPlayer) soundManagerField("bgmPlayer")).isPlaying());

		// The button starts in the off state, so one tap turns music on.
		restart();
		tap(893, 72);
		assertTrue(SoundManager.getInstance().bgmOn);
		// Here the default is false, so true must have been stored.
		assertTrue(Preferences.getInstance().getBoolean(PrefKeys.isBgm, false));
	}

	@Test
	public void soundButtonSilencesEffectsForGood() throws Exception {
		toTitle();
		ShadowSoundPool pool = shadowOf((SoundPool) soundManagerField("soundPool"));
		tap(798, 72);
		// The select sound still plays on the very tap that mutes effects.
		assertTrue(pool.wasResourcePlayed(R.raw.select));
		assertFalse(SoundManager.getInstance().soundOn);
		// Clearing the played record lets the next check see only new plays.
		pool.clearPlayed();

		tap(480, 535);
		assertFalse(pool.wasResourcePlayed(R.raw.select));

		restart();
		assertFalse(SoundManager.getInstance().soundOn);
		tap(798, 72);
		assertTrue(SoundManager.getInstance().soundOn);
	}

	@Test
	public void infoPanelTakesTheTouchesUntilItsCloseButton() {
		toTitle();
		tap(60, 580);
		assertNotNull(object(InfoPanel.class));
		assertEquals(new Point(500, 501), viewRange());
		tap(480, 535);
		// While the panel is open, the Play button under it takes no tap.
		assertEquals(0, object(PlayButton.class).doorOpen);

		// The panel's close button removes both the panel and itself and gives touches back.
		tap(766, 154);
		assertNull(object(InfoPanel.class));
		assertNull(object(CloseButton.class));
		tap(480, 535);
		assertEquals(1, object(PlayButton.class).doorOpen);
	}

	@Test
	public void reviewPromptOpensOnTheSecondRecordOnly() {
		toGame();
		// With one record already counted, this game's record is the second.
		Preferences.getInstance().setInt(PrefKeys.newRecordCount, 1);
		Preferences.getInstance().commit();
		hitThenMiss();
		assertNotNull(object(ReviewPopup.class));
		assertEquals(new Point(5000, 5001), viewRange());
		tap(814, 250);
		// Tapping (814, 250) starts an ACTION_VIEW Intent for the game's store page and closes the
		// popup.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.telsanix.mightyworld.game", store.getDataString());
		assertNull(object(ReviewPopup.class));
		assertEquals(new Point(500, 501), viewRange());

		// A later record brings no prompt.
		Preferences.getInstance().setInt(PrefKeys.bestScore, 0);
		Preferences.getInstance().commit();
		tap(657, 529);
		frames(2);
		hitThenMiss();
		assertTrue(object(ResultPopup.class).recorded);
		assertNull(object(ReviewPopup.class));

		// LATER only closes it, and the result popup's buttons work again.
		Preferences.getInstance().setInt(PrefKeys.bestScore, 0);
		// Zeroing pleaseReview as well brings the popup back on the next record.
		Preferences.getInstance().setInt(PrefKeys.pleaseReview, 0);
		Preferences.getInstance().commit();
		tap(657, 529);
		frames(2);
		hitThenMiss();
		assertNotNull(object(ReviewPopup.class));
		tap(682, 250);
		assertNull(object(ReviewPopup.class));
		assertNull(shadowOf(activity).getNextStartedActivity());
		tap(857, 82);
		frames(2);
		assertTrue(scene() instanceof TitleScene);
	}
}
