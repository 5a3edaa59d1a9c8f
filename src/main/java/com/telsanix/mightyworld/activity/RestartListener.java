/*
 * Dialog button handler that unpauses the activity and restarts background music on any click,
 * which mirrors what the cancel handler does.
 */
package com.telsanix.mightyworld.activity;

import android.content.DialogInterface;

import com.telsanix.mightyworld.manager.SoundManager;

class RestartListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RestartListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      this.activity.paused = false;
      SoundManager.getInstance().playBgm();
    }
  }
