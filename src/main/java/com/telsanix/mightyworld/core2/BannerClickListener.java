/*
 * Click handler that marks its banner as clicked by setting the shared clicked flag.
 */
package com.telsanix.mightyworld.core2;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final AdBanner banner;
	BannerClickListener(AdBanner banner) {
		this.banner = banner;
	}
	@Override
	public void onClick(View v) {
		banner.clicked = true;
	}
}
