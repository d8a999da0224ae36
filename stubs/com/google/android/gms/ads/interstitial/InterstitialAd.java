/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad, which no registry here serves. It is
 * not the ad service: load hands the callback a plain ad at once, and show writes one log line
 * under the tag "InterstitialAd" in place of the full-screen ad.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "Interstitial shown on " + activity.getClass().getSimpleName());
    }
}
