/*
 * Builds the in-game scene. On every call, loadScene uploads all the textures the round needs
 * through TextureCache. On the first call only, it also resets GameState, moves the +1 button and
 * the ad banner, creates the playfield objects in ObjectManager and starts the music. Three of
 * those objects are also registered as collidables, and the scene's own update, touch and draw
 * methods are empty. characterIndex ties the loaded character frames to the CharacterActor that
 * draws them.
 */
package com.telsanix.mightyworld.scene;

import android.os.Build;
import android.view.MotionEvent;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.GlCamera;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.ui.ActionButton;
import com.telsanix.mightyworld.ui.BackdropScene;
import com.telsanix.mightyworld.ui.CharacterActor;
import com.telsanix.mightyworld.ui.DragTracker;
import com.telsanix.mightyworld.ui.FeverEffect;
import com.telsanix.mightyworld.ui.GameState;
import com.telsanix.mightyworld.ui.GaugeBar;
import com.telsanix.mightyworld.ui.Pillar;
import com.telsanix.mightyworld.ui.ScoreDisplay;
import com.telsanix.mightyworld.ui.TimingBar;
import com.telsanix.mightyworld.ui.UpBlind;
import com.telsanix.mightyworld.ui.WindowPanel;
import com.telsanix.mightyworld.ui.WoodPillar;
import com.telsanix.mightyworld.widget.GameObject;
import com.telsanix.mightyworld.widget.Scene;
import com.telsanix.mightyworld.widget.SceneBase;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class InGameScene extends Scene {
	
	Random random = new Random();
	/**
	 * Picked once, when the scene is constructed, from 0 to 2. The same value selects both the
	 * texture folder loaded below and the CharacterActor, so the two always match.
	 */
	int characterIndex = random.nextInt(3);
	
	@Override
	public void update(float deltaTime) {

	}

	@Override
	public void handleTouch(MotionEvent event) {

	}

	@Override
	public void loadScene(GL10 gl) {

		// These loads sit before the loaded check, so a repeated loadScene call reloads every
		// texture while keeping the objects created below.
		TextureCache.getInstance().load("images/ingame/badak.png", gl);
		TextureCache.getInstance().load("images/ingame/upblind.png", gl);
		TextureCache.getInstance().load("images/ingame/bg.png", gl);
		TextureCache.getInstance().load("images/ingame/button_up_0.png", gl);
		TextureCache.getInstance().load("images/ingame/button_up_1.png", gl);
		TextureCache.getInstance().load("images/ingame/button_up_2.png", gl);
		TextureCache.getInstance().load("images/ingame/timingline.png", gl);
		TextureCache.getInstance().load("images/ingame/timingbar.png", gl);
		TextureCache.getInstance().load("images/ingame/timegoal.png", gl);
		TextureCache.getInstance().load("images/ingame/pillar_0.png", gl);
		TextureCache.getInstance().load("images/ingame/pillar_shadow.png", gl);
		TextureCache.getInstance().load("images/ingame/ball.png", gl);
		TextureCache.getInstance().load("images/ingame/window.png", gl);
		TextureCache.getInstance().load("images/ingame/woodpillar.png", gl);
		TextureCache.getInstance().load("images/ingame/guage.png", gl);
		TextureCache.getInstance().load("images/ingame/guage_1.png", gl);
		TextureCache.getInstance().load("images/ingame/guage_back.png", gl);
		TextureCache.getInstance().load("images/ingame/guage_frame.png", gl);
		TextureCache.getInstance().load("images/ingame/spotlight.png", gl);
		TextureCache.getInstance().load("images/ingame/fever.png", gl);

		// Twelve frames, 0.png to 11.png, from the chosen character's folder. For characterIndex 1
		// that is images/ingame/character_1/0.png through 11.png.
		for (int i = 0; i < 12; i++) {
			TextureCache.getInstance().load("images/ingame/character_" + characterIndex + "/" + i + ".png", gl);
		}

		for (int i = 0; i < 10; i++) {
			TextureCache.getInstance().load("images/number/" + i + ".png",gl);
		}
		
		for (int i = 0; i < 10; i++) {
			TextureCache.getInstance().load("images/number_ingame/" + i + ".png", gl);
		}
		
		TextureCache.getInstance().load("images/popup/popup_base.png", gl);
		TextureCache.getInstance().load("images/popup/popup_close_0.png", gl);
		TextureCache.getInstance().load("images/popup/popup_close_1.png", gl);
		TextureCache.getInstance().load("images/popup/title_button_rank_0.png", gl);
		TextureCache.getInstance().load("images/popup/title_button_rank_1.png", gl);
		TextureCache.getInstance().load("images/popup/title_button_retry_0.png", gl);
		TextureCache.getInstance().load("images/popup/title_button_retry_1.png", gl);
		TextureCache.getInstance().load("images/popup/newrecord.png", gl);
		
		TextureCache.getInstance().load("images/ingame/dust_effects_0.png", gl);
		TextureCache.getInstance().load("images/ingame/dust_effects_1.png", gl);
		TextureCache.getInstance().load("images/ingame/dust_effects_2.png", gl);

		if (!loaded) {
			
			// The +1 button is moved off screen and refreshed only on devices at or above
			// plusOneSdkLevel.
			if (Build.VERSION.SDK_INT >= MainActivity.plusOneSdkLevel) {
				MainActivity.getInstance().plusOneButton.setPosition(-500f, -500f);
				MainActivity.getInstance().plusOneButton.loadAd();
			}
			
			// Uses the same x as the title scene's ad position with y lowered by 1000. For
			// example, offsetY 80 gives y 40 - 1000 = -960.
			MainActivity.getInstance().setAdPosition(MainActivity.getOffsetX() / 2.0F, MainActivity.getOffsetY() / 2.0F - 1000.0F);

			// Each first load starts a fresh round at level 1, with 7 steps left and a score of 0.
			GameState.getInstance().level = 1;
			GameState.getInstance().stepsLeft = 7;
			GameState.getInstance().score = 0;
			
			// One DragTracker is registered with ObjectManager and also handed to GlCamera, so
			// both refer to the same instance.
			DragTracker dragTracker = new DragTracker();
			ObjectManager.getInstance().add(dragTracker);
			GlCamera.getInstance().dragTracker = dragTracker;

			lastObject = new BackdropScene(0);
			ObjectManager.getInstance().add(lastObject);
			
			lastObject = new UpBlind(3);
			ObjectManager.getInstance().add(lastObject);

			// Three wood pillars at x 0, 360 and 720. Only the last one (i == 2) gets false as its
			// third argument.
			for (int i = 0; i < 3; i++) {
				if (i == 2)
					lastObject = new WoodPillar(2, 0 + i * 360, false);
				else
					lastObject = new WoodPillar(2, 0 + i * 360, true);
				ObjectManager.getInstance().add(lastObject);
			}
			
			// Three window panels spaced 460 apart, at x 0, 460 and 920. Again, only the last one
			// gets false.
			for (int i = 0; i < 3; i++) {
				if (i == 2)
					lastObject = new WindowPanel(1, 0 + i * 460, false);
				else
					lastObject = new WindowPanel(1, 0 + i * 460, true);
				ObjectManager.getInstance().add(lastObject);
			}

			// ActionButton, TimingBar and CharacterActor are the only objects here that are also
			// added as collidables.
			lastObject = new ActionButton(50, SceneBase.MODE_PUSHBUTTON);
			ObjectManager.getInstance().add(lastObject);
			ObjectManager.getInstance().addCollidable(lastObject);

			lastObject = new TimingBar(30);
			ObjectManager.getInstance().add(lastObject);
			ObjectManager.getInstance().addCollidable(lastObject);

			// The first pillar is centred on designWidth and gets a random value from 0 to 302. It
			// becomes GameState.currentPillar, and gameState is set to 1 only once it exists.
			lastObject = new Pillar(5, GameObject.designWidth / 2.0F, random.nextInt(303));
			ObjectManager.getInstance().add(lastObject);
			GameState.getInstance().currentPillar = (Pillar) lastObject;
			GameState.getInstance().gameState = 1;

			// The second pillar sits 340 to the right of the first and gets its own random value
			// from 0 to 302. It is not stored in GameState.
			lastObject = new Pillar(5, GameObject.designWidth / 2.0F + 340.0F, random.nextInt(303));
			ObjectManager.getInstance().add(lastObject);

			lastObject = new CharacterActor(7, characterIndex);
			ObjectManager.getInstance().add(lastObject);
			ObjectManager.getInstance().addCollidable(lastObject);
			
			lastObject = new FeverEffect(10);
			ObjectManager.getInstance().add(lastObject);

			lastObject = new GaugeBar(100);
			ObjectManager.getInstance().add(lastObject);

			lastObject = new ScoreDisplay(100);
			ObjectManager.getInstance().add(lastObject);
			
			// Music is chosen and started only on the first load, after every object is in place.
			SoundManager.getInstance().setBgm(R.raw.majyocapi);
			SoundManager.getInstance().playBgm();

			DebugLog.log("#############SceneOpen : " + getClass().getSimpleName() + "#############");
		}

		// Set after the block, so later calls skip object creation but still run the texture loads
		// above.
		loaded = true;
	}

	@Override
	public void draw(GL10 gl) {

	}
}
