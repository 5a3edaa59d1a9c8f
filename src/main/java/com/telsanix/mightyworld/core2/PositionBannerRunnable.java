/*
 * UI-thread step for setRelativePosition: reapplies the banner's shared layoutParams so the adView
 * takes its new margins.
 */
package com.telsanix.mightyworld.core2;

class PositionBannerRunnable implements Runnable {
	final AdBanner banner;
	PositionBannerRunnable(AdBanner banner) {
		this.banner = banner;
	}
	@Override
	public void run() {
		banner.adView.setLayoutParams(banner.layoutParams);
	}
}
