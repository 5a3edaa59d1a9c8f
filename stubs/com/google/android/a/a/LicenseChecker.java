package com.google.android.a.a;

/**
 * Stand-in for the licence library's checker. No licence server can be reached here, so every
 * check is refused.
 */
public class LicenseChecker {
	public static final int NOT_LICENSED = 0x123;

	public void checkAccess(m callback) {
		callback.b(NOT_LICENSED);
	}
}
