package com.jalvira.bdsaver;

import android.widget.CompoundButton;

import util.helper;

/** On: log in; off: disconnect. Changes the code makes itself are left alone, but for auto-connect. */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final MainActivity activity;

    SwitchCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!activity.switchTouched && !(checked && helper.autoConnect)) {
            return;
        }
        activity.switchTouched = false;
        if (!checked) {
            helper.stopAll();
            return;
        }
        try {
            activity.login();
        } catch (Exception e) {
            helper.log(e.toString());
        }
    }
}
