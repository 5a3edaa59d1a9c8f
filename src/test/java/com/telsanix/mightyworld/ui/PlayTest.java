/*
 * Drives whole games through the host activity and checks the play rules: the Play button's door
 * and the switch to level one, scoring and gauge fill on a hit, how TimingBar judges a press
 * against the goal zone, level rises, fever, the result popup with the best score, and retry and
 * exit. Most tests step real frames and taps. Two set TimingBar's state by hand and call
 * update(0), so that one judgement or one round end is tested on its own.
 */
package com.telsanix.mightyworld.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.scene.InGameScene;
import com.telsanix.mightyworld.scene.TitleScene;

import org.junit.Test;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class PlayTest extends GameTestBase {
	@Test
	public void playOpensTheDoorThenStartsLevelOne() {
		toTitle();
		tap(480, 535);
		// The door opens on the tap itself, yet the scene stays the title until the 0.4 s wait
		// below.
		assertEquals(1, object(PlayButton.class).doorOpen);
		assertTrue(scene() instanceof TitleScene);

		seconds(0.4f);
		assertTrue(scene() instanceof InGameScene);
		assertEquals(1, GameState.getInstance().level);
		assertEquals(0, GameState.getInstance().score);
		assertEquals(2, objects(Pillar.class).size());
		// Two frames later the cursor has moved, so the first round's timing bar is already
		// running.
		float cursor = object(TimingBar.class).cursor.position.y;
		frames(2);
		assertTrue(cursor != object(TimingBar.class).cursor.position.y);
	}

	@Test
	public void aHitScoresFillsTheGaugeAndBringsTheNextPillar() {
		toGame();
		Pillar first = GameState.getInstance().currentPillar;
		press(true);
		float highest = toNextRound();

		assertEquals(100, GameState.getInstance().score);
		// The ball of the pillar that was hit ends in state 100.
		assertEquals(100, first.ball.state);
		// A hit from an empty gauge fills it to about 320 at its highest, within one unit.
		assertEquals(320, highest, 1);
		assertNotSame(first, GameState.getInstance().currentPillar);
		// Level one starts with two pillars; finishing a round adds a third and leaves six of the
		// seven steps.
		assertEquals(3, objects(Pillar.class).size());
		assertEquals(6, GameState.getInstance().stepsLeft);
	}

	@Test
	public void aPressIsJudgedByTheCursorAgainstTheGoalZone() {
		toGame();
		TimingBar bar = object(TimingBar.class);
		float goal = GameState.getInstance().timingBarTop;
		// Inner zone, its edge, outside; then outside during fever.
		float[] cursorY = { goal + 10, goal + 30, goal + 200, goal + 200 };
		int[] state = { 100, 100, 2, 100 };
		int[] hitResult = { 1, 2, 0, 0 };
		for (int i = 0; i < cursorY.length; i++) {
			// Index 3 repeats the outside press in phase 1, fever, where it still ends in state
			// 100 but with hitResult 0.
			GameState.getInstance().phase = i == 3 ? 1 : 0;
			// hitResult is static, so it is cleared before each case and shows only this
			// judgement.
			GaugeBar.hitResult = 0;
			bar.position.y = cursorY[i];
			// State 1 followed by one update(0) judges the press at the position set just above,
			// with no time passing.
			bar.state = 1;
			bar.update(0);
			assertEquals(state[i], bar.state);
			assertEquals(hitResult[i], GaugeBar.hitResult);
		}
	}

	@Test
	public void everySeventhRoundRaisesTheLevelUpToFifteen() {
		toGame();
		TimingBar bar = object(TimingBar.class);
		for (int level : new int[] { 1, 14, 15 }) {
			GameState.getInstance().level = level;
			// One step left, game state 2 and bar state 101 make this single update end the round.
			GameState.getInstance().stepsLeft = 1;
			GameState.getInstance().gameState = 2;
			bar.state = 101;
			bar.update(0);
			// Worked: level 1 goes to 2, 14 goes to 15, and 15 stays 15; the steps reset to seven
			// each time.
			assertEquals(Math.min(level + 1, 15), GameState.getInstance().level);
			assertEquals(7, GameState.getInstance().stepsLeft);
		}
		// After the loop, at level 15, the bar runs at 344 × 3.5.
		assertEquals(344 * 3.5f, bar.speed, 0.01);
	}

	@Test
	public void aFullGaugeStartsFeverWithDoublePointsUntilItDrains() {
		toGame();
		// 900 is close enough to full that one hit fills the gauge and starts fever.
		object(GaugeBar.class).fillAmount = 900;
		press(true);
		toNextRound();
		assertEquals(1, GameState.getInstance().phase);
		// The hit that starts fever still scores only the plain 100.
		assertEquals(100, GameState.getInstance().score);

		press(false);
		toNextRound();
		assertEquals(1, GameState.getInstance().phase);
		// In fever even a press below the ball scores, and it counts double: 100 + 200 = 300.
		assertEquals(300, GameState.getInstance().score);

		// As fever ends, TAP shows held for half a second.
		for (int i = 0; i < 600 && GameState.getInstance().phase != 2; i++) frames(1);
		// The GL10 proxy keeps args[1] of the last glBindTexture call, the texture name, so the
		// test can see which button image is drawn.
		int[] bound = new int[1];
		object(ActionButton.class).draw((GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glBindTexture")) bound[0] = (Integer) args[1];
			return null;
		}));
		assertEquals(TextureCache.getInstance().getBitmap("images/ingame/button_up_1.png").textureId[0], bound[0]);
		seconds(0.6f);
		assertEquals(0, GameState.getInstance().phase);
	}

	@Test
	public void aMissEndsInTheResultPopupKeepingTheBestScore() {
		toGame();
		hitThenMiss();
		ResultPopup popup = object(ResultPopup.class);
		assertNotNull(popup);
		assertTrue(popup.recorded);
		// The first game's 100 beats no stored best, so it is saved and marked as a record.
		assertEquals(100, Preferences.getInstance().getInt(PrefKeys.bestScore, 0));

		// restart() resets the singletons, but the saved preferences remain.
		restart();
		tap(480, 535);
		seconds(0.4f);
		press(false);
		seconds(3);
		// An immediate miss scores 0, which is not recorded, and the best stays 100.
		assertEquals(0, ScoreHolder.score);
		assertFalse(object(ResultPopup.class).recorded);
		assertEquals(100, Preferences.getInstance().getInt(PrefKeys.bestScore, 0));
	}

	@Test
	public void retryStartsANewGameAndXGoesToTheTitle() throws Exception {
		toGame();
		hitThenMiss();
		InGameScene finished = (InGameScene) scene();

		// This is the result popup's retry button.
		tap(657, 529);
		frames(2);
		assertTrue(scene() instanceof InGameScene);
		assertNotSame(finished, scene());
		assertEquals(0, GameState.getInstance().score);
		assertNull(object(ResultPopup.class));
		// The new game's music plays on when its track is set again.
		SoundManager.getInstance().setBgm(R.raw.majyocapi);
		assertTrue(((MediaPlayer) soundManagerField("bgmPlayer")).isPlaying());

		press(false);
		seconds(3);
		// This is the result popup's X button.
		tap(857, 82);
		frames(2);
		assertTrue(scene() instanceof TitleScene);

		// Clearing the objects also drops those still waiting to be added.
		Cloud stray = new Cloud(1, 0);
		ObjectManager.getInstance().add(stray);
		ObjectManager.getInstance().clear();
		// One frame lets the manager apply pending additions, so a stray that survived clear()
		// would show up here.
		frames(1);
		assertFalse(objects(Cloud.class).contains(stray));
	}
}
