package com.telsanix.mightyworld.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core2.TouchInput;
import com.telsanix.mightyworld.manager.ObjectManager;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.widget.Scene;

import headless.HeadlessGL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the game as the Android host does: MainActivity, its renderer called with the GL10 stand-in
 * at 60 frames a second, and touches in game units dispatched to the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected GL10 gl;

	@Before
	public void resetSingletons() throws Exception {
		// Robolectric keeps the class loader between tests, so the game's singletons start fresh here.
		for (String name : new String[] { "manager.SceneChanger", "manager.ObjectManager", "manager.TextureCache",
				"ui.GameState", "manager.SoundManager", "manager.Preferences", "core2.GlCamera", "manager.AssetLoader" }) {
			Field field = Class.forName("com.telsanix.mightyworld." + name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		TouchInput.lastEvent = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
	}

	/** Starts the activity and its surface, as after a fresh launch. */
	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		View screen = activity.getWindow().getDecorView();
		gl = createGL();
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, screen.getWidth(), screen.getHeight());
		return activity;
	}

	/** The GL10 that the renderer gets; a test may wrap it to see the calls. */
	protected GL10 createGL() {
		return HeadlessGL10.create();
	}

	/** Ends the activity, starts a new one in the same process and waits for the title. */
	protected void restart() {
		controller.pause().stop().destroy();
		toTitle();
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
			activity.onDrawFrame(gl);
		}
	}

	protected void seconds(float seconds) {
		frames(Math.round(seconds * 60));
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				x * MainActivity.getTouchScaleX() + MainActivity.getOffsetX() / 2,
				y * MainActivity.getTouchScaleY() + MainActivity.getOffsetY() / 2, 0));
	}

	/** A tap at (x, y) in game units: down, three frames, up, three frames. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	protected Scene scene() {
		return SceneChanger.getInstance().currentScene;
	}

	/** Launches and waits for the title, past the 2 s splash. */
	protected void toTitle() {
		launch();
		seconds(2.2f);
	}

	protected void toGame() {
		toTitle();
		tap(480, 535);
		seconds(0.4f);
	}

	/** Waits for the cursor to be at the goal's centre (hit) or low, below the ball (miss), then taps TAP. */
	protected void press(boolean hit) {
		TimingBar bar = object(TimingBar.class);
		for (int i = 0; i < 600; i++) {
			float y = bar.cursor.position.y;
			if (GameState.getInstance().gameState == 1 && bar.state == 0 && (hit ? Math.abs(y - GameState.getInstance().timingBarTop) < 8 : y > 560)) break;
			frames(1);
		}
		tap(860, 540);
	}

	/** Plays until the next round's cursor moves, returning the gauge's highest fill meanwhile. */
	protected float toNextRound() {
		float highest = 0;
		for (int i = 0; i < 600 && !(GameState.getInstance().gameState == 1 && object(TimingBar.class).state == 0); i++) {
			frames(1);
			highest = Math.max(highest, object(GaugeBar.class).fillAmount);
		}
		return highest;
	}

	/** From a game's start: one hit for 100 points, then a miss, and the result popup. */
	protected void hitThenMiss() {
		press(true);
		toNextRound();
		press(false);
		seconds(3);
	}

	/** A private field of SoundManager, such as its music player or effect pool. */
	protected static Object soundManagerField(String name) throws Exception {
		Field field = SoundManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(SoundManager.getInstance());
	}

	@SuppressWarnings("unchecked")
	protected static <T> List<T> objects(Class<T> type) {
		List<T> found = new ArrayList<T>();
		try {
			Field field = ObjectManager.class.getDeclaredField("objects");
			field.setAccessible(true);
			for (Object object : (List<Object>) field.get(ObjectManager.getInstance())) {
				if (type.isInstance(object)) found.add((T) object);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return found;
	}

	protected static <T> T object(Class<T> type) {
		List<T> found = objects(type);
		return found.isEmpty() ? null : found.get(0);
	}
}
