/*
 * Keeps the LicenseCallback it is given and, when the dialog is cancelled, finishes MainActivity
 * through exitGame on that callback's activity.
 */
package com.telsanix.mightyworld.activity;

import android.content.DialogInterface;

/**
 * Cancelling the no-licence dialog ends the game too.
 */
class LicenseDeniedCancelListener implements DialogInterface.OnCancelListener {
    final LicenseCallback callback;

    LicenseDeniedCancelListener(LicenseCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      this.callback.activity.exitGame();
    }
  }
