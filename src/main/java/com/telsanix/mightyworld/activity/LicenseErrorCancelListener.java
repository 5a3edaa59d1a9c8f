package com.telsanix.mightyworld.activity;

import android.content.DialogInterface;

/**
 * Cancelling the no-licence dialog ends the game too.
 */
class LicenseErrorCancelListener implements DialogInterface.OnCancelListener {
    final LicenseCallback callback;

    LicenseErrorCancelListener(LicenseCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      this.callback.activity.exitGame();
    }
  }
