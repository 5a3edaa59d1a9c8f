package com.google.android.a.a;

/**
 * Stand-in for the licence library's callback: a(reason) allows, b(reason) refuses, c(error) is an
 * error in the check.
 */
public interface m {
	void a(int reason);

	void b(int reason);

	void c(int reason);
}
