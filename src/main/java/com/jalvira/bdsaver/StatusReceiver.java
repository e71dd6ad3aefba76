package com.jalvira.bdsaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.helper;

/** Shows what the VPN service broadcasts: its status text, and whether it is connected. */
public class StatusReceiver extends BroadcastReceiver {

    /** The action MainActivity registers this receiver for. */
    public static final String ACTION = helper.protect("017146139144141139");
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_CONNECTED = "connected";

    StatusReceiver(MainActivity activity) {}

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = intent.getStringExtra(EXTRA_STATUS);
        if (status != null && MainActivity.statusLabel != null) {
            MainActivity.statusLabel.setText(status);
        }
        if (MainActivity.vpnSwitch != null) {
            MainActivity.vpnSwitch.setChecked(intent.getBooleanExtra(EXTRA_CONNECTED, helper.connected));
        }
    }
}
