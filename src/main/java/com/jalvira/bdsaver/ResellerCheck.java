package com.jalvira.bdsaver;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import util.helper;

/** The reseller panel's holder and checks: only a dealer's device (the dealer file) has the panel. */
public class ResellerCheck {

    public static Context context;
    public static Activity activity;
    public static WebView webView;

    public static boolean isEnabled() {
        return helper.dealerFile().exists();
    }

    public static boolean isAuthorized() {
        return isEnabled();
    }
}
