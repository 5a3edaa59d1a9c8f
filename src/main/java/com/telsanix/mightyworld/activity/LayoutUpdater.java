package com.telsanix.mightyworld.activity;

/**
 * Copies adPosition into the ad container's margins; setLayoutParams applies the change.
 */
class LayoutUpdater implements Runnable {
    final MainActivity activity;

    LayoutUpdater(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      this.activity.adLayoutParams.leftMargin = this.activity.adPosition.x;
      this.activity.adLayoutParams.topMargin = this.activity.adPosition.y;

      this.activity.adContainer.setLayoutParams(this.activity.adLayoutParams);
    }
  }
