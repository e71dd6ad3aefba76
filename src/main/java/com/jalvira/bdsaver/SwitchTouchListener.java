package com.jalvira.bdsaver;

import android.view.MotionEvent;
import android.view.View;

/** Marks a change of the switch as the user's own, so that SwitchCheckListener acts on it. */
class SwitchTouchListener implements View.OnTouchListener {

    private final MainActivity activity;

    SwitchTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.switchTouched = true;
        return false;
    }
}
