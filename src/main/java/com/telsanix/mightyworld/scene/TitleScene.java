/*
 * Builds the title screen. Every loadScene call loads the title textures through TextureCache.
 * Only the first call places the +1 button and the ad banner, marks the ad as loaded, creates the
 * cloud background and five buttons in ObjectManager, and asks MainActivity to check the license.
 * The scene's own update, touch and draw methods are empty, so the created objects carry all the
 * behaviour.
 */
package com.telsanix.mightyworld.scene;

import android.os.Build;
import android.view.MotionEvent;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.ui.BgmToggleButton;
import com.telsanix.mightyworld.ui.CloudSpawner;
import com.telsanix.mightyworld.ui.InfoButton;
import com.telsanix.mightyworld.ui.PlayButton;
import com.telsanix.mightyworld.ui.RankButton;
import com.telsanix.mightyworld.ui.SoundToggleButton;
import com.telsanix.mightyworld.widget.Scene;
import com.telsanix.mightyworld.widget.SceneBase;

import javax.microedition.khronos.opengles.GL10;

public class TitleScene extends Scene {

	@Override
	public void update(float deltaTime) {

	}

	@Override
	public void handleTouch(MotionEvent event) {

	}

	@Override
	public void loadScene(GL10 gl) {
		// load title texures
		TextureCache.getInstance().load("images/title/bg.png", gl);
		// All of these loads are outside the loaded check, so they run again on every loadScene
		// call.
		TextureCache.getInstance().load("images/title/btn_bgm_0.png", gl);
		TextureCache.getInstance().load("images/title/btn_bgm_1.png", gl);
		TextureCache.getInstance().load("images/title/btn_info_0.png", gl);
		TextureCache.getInstance().load("images/title/btn_info_1.png", gl);
		TextureCache.getInstance().load("images/title/btn_play_0.png", gl);
		TextureCache.getInstance().load("images/title/btn_play_1.png", gl);
		TextureCache.getInstance().load("images/title/btn_rank_0.png", gl);
		TextureCache.getInstance().load("images/title/btn_rank_1.png", gl);
		TextureCache.getInstance().load("images/title/btn_sound_0.png", gl);
		TextureCache.getInstance().load("images/title/btn_sound_1.png", gl);
		TextureCache.getInstance().load("images/title/clound_0.png", gl);
		TextureCache.getInstance().load("images/title/clound_1.png", gl);
		TextureCache.getInstance().load("images/title/clound_2.png", gl);
		TextureCache.getInstance().load("images/title/door_0.png", gl);
		TextureCache.getInstance().load("images/title/door_1.png", gl);
		TextureCache.getInstance().load("images/title/infomation.png", gl);
		TextureCache.getInstance().load("images/title/close_0.png", gl);
		TextureCache.getInstance().load("images/title/close_1.png", gl);

		if (!loaded) {
			
			if (Build.VERSION.SDK_INT >= MainActivity.plusOneSdkLevel) {
				// The +1 button goes to x = offsetX * touchScaleX + 75 and y = (deviceHeight -
				// offsetY) / touchScaleY. For example, offsetX 40 with scale 1.5 gives x 135.
				MainActivity.getInstance().plusOneButton.setPosition(
						MainActivity.getOffsetX() * MainActivity.getTouchScaleX() + 75,
						(MainActivity.getDeviceHeight() - MainActivity.getOffsetY()) / MainActivity.getTouchScaleY());
				MainActivity.getInstance().plusOneButton.loadAd();
			}

			// After the first title load, adLoaded is true whether or not it was before.
			if(!MainActivity.getInstance().adLoaded){
				MainActivity.getInstance().adLoaded = true;
			}

			// The ad banner starts at half the screen offsets. InGameScene uses the same x with y
			// lowered by 1000.
			MainActivity.getInstance().setAdPosition(MainActivity.getOffsetX() / 2.0F, MainActivity.getOffsetY() / 2.0F);

			DebugLog.log("#############SceneOpen : " + getClass().getSimpleName() + "#############");

			// CloudSpawner draws images/title/bg.png and adds clouds over time.
			lastObject = new CloudSpawner(0);
			ObjectManager.getInstance().add(lastObject);

			// Play, rank and info are push buttons. The two sound buttons below use
			// MODE_TOGGLEBUTTON, and BgmToggleButton reads its toggled argument to switch music
			// off or on.
			lastObject = new PlayButton(2, SceneBase.MODE_PUSHBUTTON);
			ObjectManager.getInstance().add(lastObject);

			lastObject = new RankButton(2, SceneBase.MODE_PUSHBUTTON);
			ObjectManager.getInstance().add(lastObject);
			
			lastObject = new InfoButton(2, SceneBase.MODE_PUSHBUTTON);
			ObjectManager.getInstance().add(lastObject);

			lastObject = new BgmToggleButton(2, SceneBase.MODE_TOGGLEBUTTON);
			ObjectManager.getInstance().add(lastObject);

			lastObject = new SoundToggleButton(2, SceneBase.MODE_TOGGLEBUTTON);
			ObjectManager.getInstance().add(lastObject);
			
			// The license check runs once, on the first load, after all title objects exist.
			MainActivity.getInstance().checkLicense();
		}

		// Set after the block, so later calls only reload the textures above.
		loaded = true;
	}

	@Override
	public void draw(GL10 gl) {

	}
}
