/*
 * Dialog cancel handler: it clears the activity's paused flag and restarts background music, so
 * backing out of a dialog resumes play.
 */
package com.telsanix.mightyworld.activity;

import android.content.DialogInterface;

import com.telsanix.mightyworld.manager.SoundManager;

class CancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    CancelListener(MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      this.activity.paused = false;
      SoundManager.getInstance().playBgm();
    }
  }
