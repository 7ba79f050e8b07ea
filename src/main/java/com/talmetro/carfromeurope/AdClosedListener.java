package com.talmetro.carfromeurope;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Reads the activity's selectedItemId and selectedTitle, which onNavigationItemSelected stores
 * before taking the ad path.
 */
class AdClosedListener extends AdListener {

    final MainActivity mainActivity;

    AdClosedListener(MainActivity activity) {
        mainActivity = activity;
    }

    // Shows the fragment chosen before the ad and loads the next ad
    @Override
    public void onAdClosed() {
        mainActivity.showFragment(mainActivity.selectedItemId, mainActivity.selectedTitle);
        mainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
