/*
 * The background step stops only a connection that is up or starting. The UI step then fills the
 * login fields from the trimmed values and sets the mode buttons for mode text "1" or "2",
 * ignoring any other. It chooses the server in the spinner, turns the switch on and logs in.
 */
package com.jalvira.bdsaver;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Spinner;

import com.in.webtunnel.R;

import util.helper;

/**
 * Logs in with an imported account's four fields (name, password, connection mode, server name), as
 * the switch does; a connection that is up is ended first.
 */
class ServerLoginTask extends AsyncTask<Void, Void, Void> {

    private final MainActivity activity;
    private final String user, password, mode, server;

    ServerLoginTask(Activity owner, MainActivity activity, String user, String password, String mode, String server) {
        this.activity = activity;
        this.user = user.trim();
        this.password = password.trim();
        this.mode = mode.trim();
        this.server = server.trim();
    }

    @Override
    protected Void doInBackground(Void... none) {
        if (helper.connected || helper.connecting) {
            helper.stopAll();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void none) {
        activity.emailText.setText(user);
        activity.passwordEdit.setText(password);
        if (mode.equals("1") || mode.equals("2")) {
            helper.connectionMode = Integer.parseInt(mode);
            activity.radioOne.setChecked(helper.connectionMode == 2);
            activity.radioTwo.setChecked(helper.connectionMode == 1);
        }
        // The match ignores case and does not stop at the first hit, so with duplicate names the
        // last one is selected; no match leaves the spinner as it was.
        for (int i = 0; i < helper.serverNames.length; i++) {
            if (helper.serverNames[i].equalsIgnoreCase(server)) {
                ((Spinner) activity.findViewById(R.id.tweak)).setSelection(i);
            }
        }
        // A change of the switch the user did not touch is ignored by its listener unless
        // auto-connect is on, so login is called directly.
        MainActivity.vpnSwitch.setChecked(true);
        activity.login();
    }
}
