/*
 * Writes one log line when the ads library reports that its initialization finished; the activity
 * passed in is not kept.
 */
package com.jalvira.bdsaver;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import util.helper;

class AdsInitListener implements OnInitializationCompleteListener {

    AdsInitListener(MainActivity activity) {}

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        helper.log("ads ready");
    }
}
