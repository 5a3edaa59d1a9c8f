/*
 * Receives banner ad events through the ad library's listener base class and passes every callback
 * on to the base class. A failed load is logged and passes a retry value of 60000 to the activity.
 * Only the first successful load positions the ad container and keeps the screen on, guarded by
 * the activity's adLoaded flag.
 */
package com.telsanix.mightyworld.activity;

import com.google.android.gms.ads.a_2;
import com.telsanix.mightyworld.core.DebugLog;

class AdListener extends a_2 {
    final MainActivity activity;

    AdListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void a() {
      super.a();
    }

    @Override
    public void a(int error) {
      super.a(error);
      DebugLog.log("Ad Failed");
      MainActivity.getInstance().scheduleAdRetry(60000);
    }

    @Override
    public void b() {
      super.b();
    }

    @Override
    public void c() {
      super.c();
    }

    @Override
    public void d() {
      super.d();
      DebugLog.log("Ad Load");

      // 광고 배너중 한번만 한다
      if (!this.activity.adLoaded) {
        this.activity.adLoaded = true;
        activity.setAdPosition(MainActivity.getOffsetX() / 2.0F, MainActivity.getOffsetY() / 2.0F - 1000.0F);
        this.activity.adView.setKeepScreenOn(true);
        this.activity.adContainer.setKeepScreenOn(true);
      }
    }
  }
