package com.telsanix.mightyworld.activity;

/**
 * The no-licence dialog's button ends the game, as the back key's exit does.
 */
class LicenseDeniedConfirmListener extends ExitConfirmListener {
    LicenseDeniedConfirmListener(LicenseCallback callback) {
      super(callback.activity);
    }
  }
