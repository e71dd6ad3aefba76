package com.jalvira.bdsaver;

import android.view.View;

/** Unlock: the bonus interstitial adds hours to the balance once it is closed. */
class UnlockClickListener implements View.OnClickListener {

    private final MainActivity activity;

    UnlockClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadInterstitial();
    }
}
