package com.telsanix.mightyworld.activity;

import android.content.DialogInterface;

/**
 * The no-licence dialog's button: any click ends the game.
 */
class LicenseDeniedConfirmListener implements DialogInterface.OnClickListener {
    final LicenseCallback callback;

    LicenseDeniedConfirmListener(LicenseCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      this.callback.activity.exitGame();
    }
  }
