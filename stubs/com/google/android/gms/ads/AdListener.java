// Stand-in for Google Mobile Ads (see MobileAds): told of an ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
