/*
 * Shows the logo for about two seconds and then switches to TitleScene. The first loadScene call
 * reads the saved music and sound switches, loads every sound effect through SoundManager and
 * builds the logo sprite. update counts time and draw shows the logo. loadScene must run before
 * draw, because logo is created only there.
 */
package com.telsanix.mightyworld.stage;

import android.view.MotionEvent;

import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.AnimatedText;
import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.core2.SoundId;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.scene.TitleScene;
import com.telsanix.mightyworld.widget.Scene;

import javax.microedition.khronos.opengles.GL10;

public class StartScene extends Scene {

	AnimatedText logo;

	@Override
	public void update(float deltaTime) {
		// The check runs before the increment, so the switch is requested on the first update
		// after elapsed reaches 2. With deltaTime 0.5 that is the fifth call (elapsed 0, 0.5, 1,
		// 1.5, 2). From then on, each later update requests it again.
		if (elapsed >= 2) {
			SceneChanger.getInstance().setScene(new TitleScene());
		}

		elapsed += deltaTime;
	}

	@Override
	public void handleTouch(MotionEvent event) {

	}

	@Override
	public void loadScene(GL10 gl) {

		if (!loaded) {
			DebugLog.log("#############SceneOpen : " + getClass().getSimpleName() + "#############");

			// Both switches default to true when nothing is saved. BgmToggleButton writes isBgm
			// back.
			SoundManager.getInstance().bgmOn = Preferences.getInstance().getBoolean(PrefKeys.isBgm, true);
			SoundManager.getInstance().soundOn = Preferences.getInstance().getBoolean(PrefKeys.isSound, true);
			
			// Each SoundId is paired with its raw resource here, before the title and game scenes
			// are opened.
			SoundManager.getInstance().loadSound(SoundId.THROW_0, R.raw.throw_0);
			SoundManager.getInstance().loadSound(SoundId.THROW_1, R.raw.throw_1);
			SoundManager.getInstance().loadSound(SoundId.BALL_KOONG, R.raw.ball_koong);
			SoundManager.getInstance().loadSound(SoundId.VOICE_FEVER, R.raw.voice_fever);
			SoundManager.getInstance().loadSound(SoundId.VOICE_GREAT_0, R.raw.voice_great_0);
			SoundManager.getInstance().loadSound(SoundId.VOICE_GREAT_1, R.raw.voice_great_1);
			SoundManager.getInstance().loadSound(SoundId.VOICE_SHIT_0, R.raw.voice_shit_0);
			SoundManager.getInstance().loadSound(SoundId.VOICE_SHIT_1, R.raw.voice_shit_1);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_0, R.raw.voice_throw_0);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_1, R.raw.voice_throw_1);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_2, R.raw.voice_throw_2);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_3, R.raw.voice_throw_3);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_4, R.raw.voice_throw_4);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_5, R.raw.voice_throw_5);
			SoundManager.getInstance().loadSound(SoundId.VOICE_THROW_6, R.raw.voice_throw_6);
			SoundManager.getInstance().loadSound(SoundId.DIE, R.raw.die);
			SoundManager.getInstance().loadSound(SoundId.SELECT, R.raw.select);
			
			TextureCache.getInstance().load(R.drawable.logo, gl);

			logo = new AnimatedText();
			logo.addFrame(R.drawable.logo);
		}

		loaded = true;
	}

	@Override
	public void draw(GL10 gl) {
		logo.drawFirstFrame(gl);
	}
}
