package com.jalvira.bdsaver;

import util.helper;

/** A device is blocked once the app has shut down its work (region or config failure). */
class DeviceCheck {

    static boolean isBlocked() {
        return helper.blocked;
    }
}
