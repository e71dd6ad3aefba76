/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls; ads "load" at once, with no network. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /** Runs an ad's event on the UI thread after the caller's current step, as the service's answers come. */
    static void later(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
