/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls; ads "load" at once, with no network. */
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAdLoadCallback {

    public void onAdLoaded(RewardedInterstitialAd ad) {
    }
}
