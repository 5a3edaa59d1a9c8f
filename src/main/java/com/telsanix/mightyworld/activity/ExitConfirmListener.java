/*
 * Dialog button handler that calls the activity's exitGame on any click, without looking at which
 * button was pressed.
 */
package com.telsanix.mightyworld.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitConfirmListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      this.activity.exitGame();
    }
  }
