/*
 * Receives the results of a license check through the licensing library's callback interface.
 * Method a only asks whether the activity is finishing. Methods b and c each show the same
 * no-license warning, built with the activity's shared dialogBuilder from the app icon, the app
 * name and a confirm button. The two differ only in the confirm and cancel listeners they attach.
 */
package com.telsanix.mightyworld.activity;

import com.telsanix.mightyworld.game.R;

class LicenseCallback implements com.google.android.a.a.m {
    final MainActivity activity;

    LicenseCallback(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void a(int reason) {
      if (this.activity.isFinishing());
    }

    @Override
    public void b(int reason) {
      this.activity.dialogBuilder
        .setIcon(R.drawable.ic_launcher)
        .setTitle(R.string.app_name)
        .setMessage(this.activity.getResources().getString(R.string.warning_nolicense))
        .setPositiveButton(activity.getResources().getString(R.string.answer_confirm), new LicenseDeniedConfirmListener(this))
        .setOnCancelListener(new LicenseDeniedCancelListener(this))
        .show();
      if (this.activity.isFinishing());
    }

    @Override
    public void c(int reason) {
      // Uses the same wording as b, so any change to the message text has to be made in both
      // places.
      this.activity.dialogBuilder
        .setIcon(R.drawable.ic_launcher)
        .setTitle(R.string.app_name)
        .setMessage(this.activity.getResources().getString(R.string.warning_nolicense))
        .setPositiveButton(activity.getResources().getString(R.string.answer_confirm), new LicenseErrorConfirmListener(this))
        .setOnCancelListener(new LicenseErrorCancelListener(this))
        .show();
      if (this.activity.isFinishing());
    }
  }
