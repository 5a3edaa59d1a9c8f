/*
 * Receives an Intent through its single callback and launches it from the main activity with
 * request code 0x1406, so the result comes back to that activity.
 */
package com.telsanix.mightyworld.core2;

import android.content.Intent;

import com.telsanix.mightyworld.activity.MainActivity;

class MarketResultListener implements com.google.android.gms.c.e {
	final MarketOpenRunnable owner;
	MarketResultListener(MarketOpenRunnable owner) {
		this.owner = owner;
	}
	@Override
	public void a(Intent intent) {
		MainActivity.getInstance().startActivityForResult(intent, 0x1406);
	}
}
