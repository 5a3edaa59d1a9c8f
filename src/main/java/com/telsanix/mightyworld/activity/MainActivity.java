/*
 * Builds the GL view, whose renderer callbacks run on the GL thread, and layers the ad container
 * and the +1 button over it. onSurfaceChanged stores a scale and offsets in static fields that
 * onTouchEvent and other classes read through the getters. Touches arrive on the UI thread and go
 * into TouchInput; the next onDrawFrame dispatches and clears them, then updates and draws the
 * scene. setAdPosition, checkLicense and the activity starters post their work to the UI thread.
 */
package com.telsanix.mightyworld.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.a.a.LicenseChecker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.GamesClient;
import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.core2.AdBanner;
import com.telsanix.mightyworld.core2.GlCamera;
import com.telsanix.mightyworld.core2.PrefKeys;
import com.telsanix.mightyworld.core2.TouchInput;
import com.telsanix.mightyworld.game.R;
import com.telsanix.mightyworld.manager.Preferences;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.SoundManager;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.stage.StartScene;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity. Its GL view's renderer runs the scenes through SceneChanger; touches go
 * into TouchInput in game units; an overlay holds the ad banner and the +1 button (plusOneButton).
 * The game area is 960 by 640 units, scaled evenly to fit the screen and centred in it.
 */
public class MainActivity extends Activity implements GLSurfaceView.Renderer {
	private static MainActivity instance = null;

	/**
	 * Lowest SDK on which the scenes place the +1 button.
	 */
	public static int plusOneSdkLevel = 9;

	private static final int GAME_WIDTH = 960;
	private static final int GAME_HEIGHT = 640;
	/**
	 * The offsets are the whole unused width and height, so half of each is the margin on one
	 * side; the viewport and the touch mapping both use that half.
	 */
	private static float touchScaleX = 1.0f;
	private static float touchScaleY = 1.0f;
	private static float offsetX = 0.0f;
	private static float offsetY = 0.0f;
	private static int deviceHeight = GAME_HEIGHT;

	public AdView adView;
	public FrameLayout adContainer;
	public FrameLayout.LayoutParams adLayoutParams;
	public Point adPosition = new Point();
	public boolean adLoaded = false;
	/**
	 * Set by onBackPressed; while true, frames skip touch dispatch and update but still draw, and
	 * onResume leaves the music off.
	 */
	public boolean paused = false;
	public AlertDialog.Builder dialogBuilder;
	public AdBanner plusOneButton;

	private GLSurfaceView glView;
	private GamesClient gamesClient = new GamesClient();
	/**
	 * Bound to the main looper, so the task from scheduleAdRetry runs on the UI thread wherever it
	 * is called from.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private long lastFrameTime;

	public static MainActivity getInstance() {
		return instance;
	}

	public static int getGameWidth() {
		return GAME_WIDTH;
	}

	public static int getGameHeight() {
		return GAME_HEIGHT;
	}

	public static float getTouchScaleX() {
		return touchScaleX;
	}

	public static float getTouchScaleY() {
		return touchScaleY;
	}

	public static float getOffsetX() {
		return offsetX;
	}

	public static float getOffsetY() {
		return offsetY;
	}

	public static int getDeviceHeight() {
		return deviceHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setRenderer starts the GL thread, because code such as SpriteTexture reads
		// resources through getInstance.
		instance = this;

		glView = new GLSurfaceView(this);
		// Asks to keep the GL context, and so the uploaded textures, across onPause; a device may
		// still lose it.
		glView.setPreserveEGLContextOnPause(true);
		glView.setRenderer(this);
		setContentView(glView);

		dialogBuilder = new AlertDialog.Builder(this);

		adView = new AdView(this);
		adView.setAdListener(new AdListener(this));
		adContainer = new FrameLayout(this);
		adContainer.addView(adView);
		adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		addContentView(adContainer, adLayoutParams);
		adView.loadAd();

		plusOneButton = new AdBanner(this);
		plusOneButton.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		SoundManager.getInstance().pauseBgm();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
		// While the exit dialog keeps paused true, resuming the app does not restart the music.
		if (!paused) SoundManager.getInstance().playBgm();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		TextureCache.getInstance().setGL(gl);
		GlCamera.getInstance().init(gl);
		// Each new GL surface starts over at the splash scene.
		SceneChanger.getInstance().setScene(new StartScene());
		lastFrameTime = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// For a 1280 by 720 screen, min(1.333, 1.125) gives scale 1.125, offsetX 1280 - 1080 = 200
		// and offsetY 0, so the viewport is 1080 by 720 and starts 100 pixels from the left.
		touchScaleX = Math.min(width / (float) GAME_WIDTH, height / (float) GAME_HEIGHT);
		touchScaleY = touchScaleX;
		offsetX = width - GAME_WIDTH * touchScaleX;
		offsetY = height - GAME_HEIGHT * touchScaleY;
		deviceHeight = height;
		gl.glViewport((int) (offsetX / 2.0f), (int) (offsetY / 2.0f), (int) (GAME_WIDTH * touchScaleX), (int) (GAME_HEIGHT * touchScaleY));
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		// Seconds since the last frame; a gap of 16 ms gives 0.016.
		float dt = (now - lastFrameTime) / 1000.0f;
		lastFrameTime = now;

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		SceneChanger sceneChanger = SceneChanger.getInstance();
		sceneChanger.changeScene(gl, dt);
		if (!paused) {
			sceneChanger.dispatchLastTouch();
			// Cleared after dispatch so each event is handled once; while paused it stays set and
			// is dispatched on the first frame after the pause ends.
			TouchInput.lastEvent = null;
			sceneChanger.update(dt);
		}
		sceneChanger.draw(gl);
	}

	/**
	 * A pointer's action is 0 when it goes down, 2 when it goes up or is cancelled, 1 otherwise.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			action = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			action = 1;
			break;
		// The default also covers every other masked action, not only up and cancel.
		default:
			action = 2;
		}

		// At most maxPointers (5) slots are written; slots past the current pointer count keep
		// their last values.
		for (int i = 0; i < event.getPointerCount() && i < TouchInput.maxPointers; i++) {
			// Only the pointer at the action index takes the event's action; the others are marked
			// as moving.
			TouchInput.points[i].action = (i == event.getActionIndex()) ? action : 1;
			// Turns screen pixels into game units: with scale 1.125 and offsetX 200, x 640 becomes
			// (640 - 100) / 1.125 = 480.
			TouchInput.points[i].x = (event.getX(i) - offsetX / 2.0f) / touchScaleX;
			TouchInput.points[i].y = (event.getY(i) - offsetY / 2.0f) / touchScaleY;
		}
		// A copy, since the framework may reuse the passed event after this returns; only the
		// latest event before a frame survives.
		TouchInput.lastEvent = MotionEvent.obtain(event);
		return true;
	}

	/**
	 * The back key pauses the game and its music and asks whether to leave.
	 */
	@Override
	public void onBackPressed() {
		// Set before the dialog appears, so the GL thread stops updating at once; the tests show
		// that cancelling clears it again and restarts the music.
		paused = true;
		SoundManager.getInstance().pauseBgm();
		new AlertDialog.Builder(this)
			.setIcon(R.drawable.ic_launcher)
			.setTitle(R.string.app_name)
			.setMessage(R.string.exit_question)
			.setPositiveButton(R.string.answer_yes, new ExitConfirmListener(this))
			.setNegativeButton(R.string.answer_no, new RestartListener(this))
			.setOnCancelListener(new CancelListener(this))
			.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code the +1 button starts its intent with; the result is only logged.
		if (requestCode == 0x1406) {
			DebugLog.log("+1 Result : " + resultCode);
		}
	}

	/**
	 * Moves the ad banner's container to (x, y) screen pixels, on the UI thread.
	 */
	public void setAdPosition(float x, float y) {
		// Truncated to whole pixels, then posted to the UI thread, because views may be changed
		// only there.
		adPosition.set((int) x, (int) y);
		runOnUiThread(new LayoutUpdater(this));
	}

	public void scheduleAdRetry(long delay) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				adView.loadAd();
			}
		}, delay);
	}

	public void addOverlayLayout(View view) {
		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void exitGame() {
		finish();
	}

	public void checkLicense() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// LicenseCallback receives the result and holds this activity; the cancel listener
				// of its refusal dialog ends the game through exitGame.
				new LicenseChecker().checkAccess(new LicenseCallback(MainActivity.this));
			}
		});
	}

	public boolean isGamesSignedIn() {
		return gamesClient.isSignedIn();
	}

	/**
	 * Runs the Play services check and signs in.
	 */
	public void checkPlayServices() {
		gamesClient.signIn();
	}

	public void submitTotalScore() {
		gamesClient.submitScore(Preferences.getInstance().getInt(PrefKeys.bestScore, 0));
	}

	public void showLeaderboard() {
		startActivityInUi(gamesClient.getLeaderboardIntent());
	}

	public void openStorePage() {
		startActivityInUi(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	private void startActivityInUi(final Intent intent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(intent);
			}
		});
	}
}
