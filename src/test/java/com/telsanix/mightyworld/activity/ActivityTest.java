/*
 * Each test starts the game through GameTestBase's helpers, drives it with simulated seconds and
 * taps, and then checks what the activity shows: dialogs, finishing, music state, the margins of
 * the ad and the +1 button, started intents and log lines. After a dialog is clicked or cancelled,
 * the main looper is idled so that posted work has run before the asserts.
 */
package com.telsanix.mightyworld.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.google.android.gms.games.GamesClient;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.scene.TitleScene;
import com.telsanix.mightyworld.stage.StartScene;
import com.telsanix.mightyworld.ui.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class ActivityTest extends GameTestBase {
	private static boolean musicPlaying() throws Exception {
		// True while SoundManager's background music player is playing.
		return ((MediaPlayer) soundManagerField("bgmPlayer")).isPlaying();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private int adLoads() {
		// Counts "Ad Load" log lines as the number of ad loads.
		return (int) ShadowLog.getLogsForTag(DebugLog.TAG).stream().filter(item -> item.msg.equals("Ad Load")).count();
	}

	private int adTop() {
		return activity.adLayoutParams.topMargin;
	}

	@Test
	public void backKeyPausesAndAsksWhetherToLeave() throws Exception {
		launch();
		seconds(1);
		activity.onBackPressed();
		// While paused, the splash stays up past its 2-second switch.
		seconds(2);
		assertTrue(scene() instanceof StartScene);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// Unpaused time now totals 2.2 seconds, enough to reach the title.
		seconds(1.2f);
		assertTrue(scene() instanceof TitleScene);

		tap(480, 535);
		seconds(0.4f);
		activity.onBackPressed();
		assertFalse(musicPlaying());
		// Cancelling instead of answering unpauses the game and restarts the music.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertFalse(activity.paused);
		assertTrue(musicPlaying());

		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void titleChecksTheLicenceAndTheRefusalEndsTheGame() {
		toTitle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In these tests the licence check refuses, so the title shows the no-licence dialog, and
		// its button finishes the activity.
		assertEquals(activity.getString(R.string.warning_nolicense), shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		restart();
		// Cancelling that dialog finishes the activity as well.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adBannerHidesOnFirstLoadRetriesAfterFailureAndFollowsTheScenes() {
		launch();
		// Half the vertical letterbox margin; while hidden, the banner waits 1000 pixels above it.
		int corner = (int) (MainActivity.getOffsetY() / 2);
		assertEquals(corner - 1000, adTop());
		assertTrue(activity.adView.getKeepScreenOn());
		assertEquals(activity.adLayoutParams, activity.adContainer.getLayoutParams());

		int loads = adLoads();
		// After a(3), the load count rises by one only once 60 seconds have passed: none after 59
		// seconds, one after the 60th.
		activity.adView.getAdListener().a(3);
		ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
		assertEquals(loads, adLoads());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(loads + 1, adLoads());

		// On the title the banner shows; the tap at (480, 535) hides it after 0.4 s, and it comes
		// back after a hit and then a miss.
		seconds(2.2f);
		assertEquals(corner, adTop());
		tap(480, 535);
		seconds(0.4f);
		assertEquals(corner - 1000, adTop());
		hitThenMiss();
		assertEquals(corner, adTop());
	}

	@Test
	public void plusOneButtonStartsItsIntentForTheResult() {
		toTitle();
		FrameLayout.LayoutParams place = activity.plusOneButton.layoutParams;
		// The +1 button sits in the left quarter of the screen's width and the lower half of its
		// height.
		assertTrue(place.leftMargin >= 0 && place.leftMargin < activity.getWindow().getDecorView().getWidth() / 4);
		assertTrue(place.topMargin > MainActivity.getDeviceHeight() / 2);

		activity.plusOneButton.adView.performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The same request code that onActivityResult checks before logging.
		assertEquals(0x1406, started.requestCode);
		assertEquals("https://market.android.com/details?id=com.telsanix.mightyworld.game", started.intent.getDataString());
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertTrue(ShadowLog.getLogsForTag(DebugLog.TAG).stream().anyMatch(item -> item.msg.startsWith("+1 Result")));

		tap(480, 535);
		seconds(0.4f);
		// A negative margin moves the button off screen once the tap at (480, 535) has taken
		// effect.
		assertTrue(activity.plusOneButton.layoutParams.leftMargin < 0);
	}

	@Test
	public void rankSignsInFirstThenShowsTheLeaderboardWithTheBestScore() {
		toTitle();
		// The first press at (480, 45) only signs in and starts no activity.
		tap(480, 45);
		assertTrue(activity.isGamesSignedIn());
		assertNull(shadowOf(activity).getNextStartedActivity());

		Preferences.getInstance().setInt(PrefKeys.bestScore, 700);
		Preferences.getInstance().commit();
		tap(480, 45);
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals(GamesClient.ACTION_LEADERBOARD, leaderboard.getAction());
		// The leaderboard intent carries the stored best score.
		assertEquals(700, leaderboard.getLongExtra(GamesClient.EXTRA_SCORE, 0));

		Preferences.getInstance().setInt(PrefKeys.bestScore, 0);
		Preferences.getInstance().commit();
		tap(480, 535);
		seconds(0.4f);
		hitThenMiss();
		tap(309, 529);
		// The stored best was reset to 0 before this round, yet the leaderboard still gets 700.
		assertEquals(700, shadowOf(activity).getNextStartedActivity().getLongExtra(GamesClient.EXTRA_SCORE, 0));
	}
}
