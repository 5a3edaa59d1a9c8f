package com.telsanix.mightyworld.activity;

/**
 * After an error in the licence check, the no-licence dialog ends the game the same way.
 */
class LicenseErrorCancelListener extends LicenseDeniedCancelListener {
    LicenseErrorCancelListener(LicenseCallback callback) {
      super(callback);
    }
  }
