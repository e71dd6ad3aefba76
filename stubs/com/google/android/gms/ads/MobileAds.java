/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls; ads "load" at once, with no network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        AdRequest.later(new Runnable() {
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {});
            }
        });
    }
}
