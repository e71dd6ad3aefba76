package com.jalvira.bdsaver;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** An interstitial shown behind a progress dialog: the dialog goes once the ad has loaded or failed. */
class ProgressAdListener extends AdListener {

    private final ProgressDialog dialog;
    private final InterstitialAd interstitialAd;

    ProgressAdListener(MainActivity activity, ProgressDialog dialog, InterstitialAd interstitialAd) {
        this.dialog = dialog;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        dismiss();
        interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
