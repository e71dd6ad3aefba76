/* Stand-in for Google Mobile Ads (an ad service, not rebuilt): only the members the app calls; ads "load" at once, with no network. */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
