/*
 * Connectivity broadcasts reach onReceive. It logs in again only when a retry is pending, the
 * screen exists and a network is up, and it clears both pending flags under the shared lock first.
 */
package com.jalvira.bdsaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.helper;

/** Retries the login that found no network, once the network is back. */
public class DeviceStateReceiver extends BroadcastReceiver {

    public static boolean retryPending;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (helper.stateLock) {
            if (!retryPending || helper.mainActivity == null || !helper.prepareConnection()) {
                return;
            }
            retryPending = false;
            helper.retryPending = false;
        }
        helper.log("network is back: login again");
        helper.mainActivity.login();
    }
}
