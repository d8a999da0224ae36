/*
 * Stand-in for the Google Mobile Ads SDK's interstitial load callback, which no registry here
 * serves. It holds only the member that the app calls.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
