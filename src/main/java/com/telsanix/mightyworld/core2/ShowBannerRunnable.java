/*
 * UI-thread step for setPosition: reapplies the banner's shared layoutParams to the adView.
 */
package com.telsanix.mightyworld.core2;

class ShowBannerRunnable implements Runnable {
	final AdBanner banner;
	ShowBannerRunnable(AdBanner banner) {
		this.banner = banner;
	}
	@Override
	public void run() {
		banner.adView.setLayoutParams(banner.layoutParams);
	}
}
