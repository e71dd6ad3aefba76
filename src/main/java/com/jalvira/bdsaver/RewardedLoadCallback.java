/*
 * The load callback stores the ad on the activity and shows it at once, passing itself as the
 * reward listener. The same object that loaded the ad therefore adds the bonus hours when the user
 * earns the reward.
 */
package com.jalvira.bdsaver;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/** Time left's rewarded ad: shown once loaded; its reward adds the bonus hours. */
class RewardedLoadCallback extends RewardedInterstitialAdLoadCallback implements OnUserEarnedRewardListener {

    private final MainActivity activity;

    RewardedLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        activity.rewardedAd = ad;
        ad.show(activity, this);
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        activity.addBonusHours();
    }
}
