/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which no registry here serves. It is
 * not the ad service: it holds only the members that the app calls.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public class InterstitialAd {

    public void show(Activity activity) {
    }
}
