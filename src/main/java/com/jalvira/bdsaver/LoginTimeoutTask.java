package com.jalvira.bdsaver;

import util.helper;

/** Five seconds after a login starts: a login may start again, and one that has not connected is given up. */
class LoginTimeoutTask implements Runnable {

    LoginTimeoutTask(MainActivity activity) {}

    @Override
    public void run() {
        synchronized (helper.stateLock) {
            helper.loginStarted = false;
            helper.loginInProgress = false;
            if (helper.connected || helper.connecting) {
                return;
            }
        }
        helper.log("login timed out");
        if (!helper.sessionFailed) {
            helper.setMessage("No connection to " + helper.serverName);
        }
        if (MainActivity.vpnSwitch != null) {
            MainActivity.vpnSwitch.setChecked(false);
        }
    }
}
