package com.telsanix.mightyworld.core2;

import android.view.MotionEvent;

/**
 * The latest touch, written by MainActivity: one entry a pointer, in game units. action is 0 down,
 * 1 move, 2 up.
 */
public class TouchInput {
	public static class Point {
		public int action = -1;
		public float x;
		public float y;
	}

	public static final int maxPointers = 5;
	public static final Point[] points = new Point[maxPointers];
	public static MotionEvent lastEvent = null;

	static {
		for (int i = 0; i < maxPointers; i++) {
			points[i] = new Point();
		}
	}
}
