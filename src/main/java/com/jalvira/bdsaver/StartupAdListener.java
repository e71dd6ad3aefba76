/*
 * Shows the given interstitial as soon as it loads; the activity and lock passed in are not kept,
 * and a failed load is not handled.
 */
package com.jalvira.bdsaver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** The interstitial of onStart: shown once loaded. */
class StartupAdListener extends AdListener {

    private final InterstitialAd interstitialAd;

    StartupAdListener(MainActivity activity, Object lock, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
    }
}
