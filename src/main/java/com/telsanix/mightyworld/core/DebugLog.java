package com.telsanix.mightyworld.core;

import android.util.Log;

/**
 * The program's log, under one tag.
 */
public class DebugLog {
	public static final String TAG = "MightyWorld";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
