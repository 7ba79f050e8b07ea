// Stand-in for Google Mobile Ads (see MobileAds): a full-screen ad. It is loaded by loadAd; show
// logs that the ad is shown and ends it at once, so the listener hears onAdClosed, and it stays
// unloaded until loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "shown");
        if (adListener != null) adListener.onAdClosed();
    }
}
