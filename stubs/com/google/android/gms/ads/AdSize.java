/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls; ads "load" at once, with no network. */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
