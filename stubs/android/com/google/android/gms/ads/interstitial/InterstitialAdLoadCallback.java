/*
 * Unlike the SDK's, it does not extend AdLoadCallback.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ads SDK's InterstitialAdLoadCallback (newer SDKs; the served play-services-ads
 * 19.0.1 has none): told whether InterstitialAd.load got an ad.
 */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
