package com.telsanix.mightyworld.activity;

/**
 * Copies touchPosition into the ad container's margins; setLayoutParams applies the change.
 */
class LayoutUpdater implements Runnable {
    final MainActivity activity;

    LayoutUpdater(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.adLayoutParams.leftMargin = this.activity.touchPosition.x;
      this.activity.adLayoutParams.topMargin = this.activity.touchPosition.y;

      this.activity.adContainer.setLayoutParams(this.activity.adLayoutParams);
    }
  }
