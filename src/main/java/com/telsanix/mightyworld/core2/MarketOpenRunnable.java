/*
 * Run on the UI thread by loadAd; hands the adView a fixed URL string and a MarketResultListener.
 */
package com.telsanix.mightyworld.core2;

class MarketOpenRunnable implements Runnable {
	final AdBanner banner;
	MarketOpenRunnable(AdBanner banner) {
		this.banner = banner;
	}
	@Override
	public void run() {
		banner.adView.a("https://market.android.com/details?id=com.telsanix.mightyworld.game", new MarketResultListener(this));
	}
}
