package com.google.android.gms.c;

import android.content.Intent;

/**
 * Stand-in for the +1 button's click listener: it receives the Intent to start.
 */
public interface e {
	void a(Intent intent);
}
