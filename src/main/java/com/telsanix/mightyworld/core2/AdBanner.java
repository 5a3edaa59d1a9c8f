/*
 * Wraps an ad view in its own FrameLayout overlay and places it with margins worked out from game
 * coordinates. Positions are computed on the caller's thread into the shared layoutParams, then
 * small Runnables posted to the main activity's UI thread apply them to the view; loadAd likewise
 * posts MarketOpenRunnable.
 */
package com.telsanix.mightyworld.core2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.telsanix.mightyworld.activity.MainActivity;

public class AdBanner {
	public com.google.android.gms.c.c adView;
	public FrameLayout container;
	public FrameLayout.LayoutParams layoutParams;
	float posX;
	float posY;
	View.OnClickListener clickListener = new BannerClickListener(this);
	boolean clicked = false;
	public AdBanner(Context context) {
		container = new FrameLayout(context);
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.rightMargin = 0;
		layoutParams.bottomMargin = 0;
		adView = new com.google.android.gms.c.c(MainActivity.getInstance().getApplicationContext());
		adView.setAnnotation(1);
		adView.setSize(2);
	}
	public void loadAd() {
		MainActivity.getInstance().runOnUiThread(new MarketOpenRunnable(this));
	}
	
	public void setPosition(float x, float y) {
		posX = x;
		posY = y;
		
		float touchX = posX / MainActivity.getTouchScaleX();
		float touchY = posY * MainActivity.getTouchScaleY();
		
		layoutParams.leftMargin = (int)(touchX);
		// place the view above the given point, with a small gap
		layoutParams.topMargin = (int)(touchY - (20 / MainActivity.getTouchScaleY())) - adView.getHeight();
		MainActivity.getInstance().runOnUiThread(new ShowBannerRunnable(this));	
	}
	public void show() {
		adView.setLayoutParams(layoutParams);
		// Call once only: adding the same adView to a container again throws, because it already
		// has a parent.
		container.addView(adView);
		MainActivity.getInstance().addOverlayLayout(container);
	}
	public void setRelativePosition(float x, float y) {
		posX = x;
		posY = y;
		
		float touchX = posX * MainActivity.getTouchScaleX();
		float touchY = posY * MainActivity.getTouchScaleY();
		
		// Here both axes are multiplied; x = 10 with scale 1.5 gives leftMargin 15, truncated by
		// the int cast.
		layoutParams.leftMargin = (int)(touchX);
		layoutParams.topMargin = (int)(touchY);
		MainActivity.getInstance().runOnUiThread(new PositionBannerRunnable(this));	
	}
}
