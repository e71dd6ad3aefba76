package com.jalvira.bdsaver;

import android.view.View;

/** Time left: a rewarded ad adds hours to the balance. */
class TimeLeftClickListener implements View.OnClickListener {

    private final MainActivity activity;

    TimeLeftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadRewardedAd();
    }
}
