package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network's banner view (no ad service is reached here): a plain view that,
 * asked to load, tells its listener the ad has loaded.
 */
public class AdView extends View {
	private a_2 adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(a_2 adListener) {
		this.adListener = adListener;
	}

	public a_2 getAdListener() {
		return adListener;
	}

	public void loadAd() {
		if (adListener != null) adListener.d();
	}
}
