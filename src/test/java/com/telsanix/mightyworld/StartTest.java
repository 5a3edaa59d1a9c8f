/*
 * Launches the game and checks the switch from splash to title on each side of the 2-second mark.
 */
package com.telsanix.mightyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.scene.TitleScene;
import com.telsanix.mightyworld.ui.GameTestBase;
import com.telsanix.mightyworld.stage.StartScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {
	@Test
	public void launchShowsTheSplashThenTheTitle() {
		launch();
		// Under 2 seconds, the splash is still the active scene.
		seconds(1.9f);
		assertTrue(scene() instanceof StartScene);
		assertTrue(scene().active);

		seconds(0.3f);
		assertTrue(scene() instanceof TitleScene);
		long opened = ShadowLog.getLogsForTag(DebugLog.TAG).stream().filter(item -> item.msg.contains("SceneOpen")).count();
		// Two SceneOpen lines: the splash opened once, and one more scene opened after it.
		assertEquals(2, opened);
	}
}
