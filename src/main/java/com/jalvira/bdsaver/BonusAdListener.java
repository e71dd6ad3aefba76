/*
 * Keeps the activity and the ad it listens to, so the load callback shows that same ad and the
 * close callback credits that same activity.
 */
package com.jalvira.bdsaver;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** Unlock's interstitial: shown once loaded; closing it adds the bonus hours. */
class BonusAdListener extends AdListener {

    private final MainActivity activity;
    private final InterstitialAd interstitialAd;

    BonusAdListener(MainActivity activity, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        interstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        // Fires on each close of the shown ad; nothing here checks how long the ad was watched.
        activity.addBonusHours();
    }
}
