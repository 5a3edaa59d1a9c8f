package com.telsanix.mightyworld.activity;

/**
 * After an error in the licence check, the no-licence dialog ends the game the same way.
 */
class LicenseErrorConfirmListener extends LicenseDeniedConfirmListener {
    LicenseErrorConfirmListener(LicenseCallback callback) {
      super(callback);
    }
  }
