/*
 * Runs as a JUnit test on Robolectric's main thread, which here serves as both the UI thread and
 * the GL thread. Each loop pass idles the main looper up to the frame's target time, advancing the
 * clock and running posted tasks. It then injects the taps that are due, draws one frame and
 * prints the new log lines, stamped with the frame's time.
 */
package com.telsanix.mightyworld;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telsanix.mightyworld.activity.MainActivity;
import com.telsanix.mightyworld.core.DebugLog;

import headless.HeadlessGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the game as the Android host would, without a device: launches MainActivity, calls its
 * renderer with the GL10 stand-in at 60 frames a second for -Dseconds, dispatches the taps of
 * -Dtaps ("seconds:x,y" in game units, separated by spaces) to the activity as touches, and
 * prints the game's own log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void run() {
		float seconds = Float.parseFloat(System.getProperty("seconds", "4"));
		// An empty property yields one empty string, which the loop below skips.
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		GL10 gl = HeadlessGL10.create();
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, screen.getWidth(), screen.getHeight());
		System.out.println("screen " + screen.getWidth() + "x" + screen.getHeight());

		long start = SystemClock.uptimeMillis();
		int printed = 0;
		// Inclusive bound: 4 seconds gives frames 0 to 240.
		for (int frame = 0; frame <= seconds * 60; frame++) {
			// The wait is the frame's target time minus now; frame 3, for example, is due 50 ms
			// after start.
			ShadowLooper.idleMainLooper(start + frame * 1000L / 60 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
			for (String tap : taps) {
				if (tap.isEmpty()) continue;
				String[] parts = tap.split("[:,]");
				int tapFrame = Math.round(Float.parseFloat(parts[0]) * 60);
				// A tap "1.5:480,535" goes down at frame 90 and up at frame 96, a tenth of a
				// second later.
				if (frame == tapFrame || frame == tapFrame + 6) {
					// Reverses the mapping in onTouchEvent, turning game units into screen pixels.
					float x = Float.parseFloat(parts[1]) * MainActivity.getTouchScaleX() + MainActivity.getOffsetX() / 2;
					float y = Float.parseFloat(parts[2]) * MainActivity.getTouchScaleY() + MainActivity.getOffsetY() / 2;
					int action = frame == tapFrame ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
					activity.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0));
					System.out.printf("%6.2f s  (tap %s at %s,%s)%n", frame / 60f, action == MotionEvent.ACTION_DOWN ? "down" : "up", parts[1], parts[2]);
				}
			}
			activity.onDrawFrame(gl);

			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(DebugLog.TAG);
			// printed carries over between frames, so each log line is printed once.
			for (; printed < logs.size(); printed++) {
				System.out.printf("%6.2f s  %s%n", frame / 60f, logs.get(printed).msg);
			}
		}
	}
}
