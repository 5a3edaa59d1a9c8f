package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's listener base (no ad service is reached here): a() the ad closed,
 * a(int) it failed to load, b() the user left the app, c() it opened, d() it loaded.
 */
public abstract class a_2 {
	public void a() {
	}

	public void a(int error) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
