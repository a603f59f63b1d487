package com.welvovio.cartoonify;

import adkit.AdLoadRequest;

import interstitial.InterstitialAd;

/**
 * The app's shared ad state: the one ad request every activity and banner reuses, and the
 * interstitial that has loaded, or null.
 */
public final class AdState {

    public static AdLoadRequest adRequest;

    /**
     * Written by InterstitialLoadCallback. It is null until a load succeeds, and again after one
     * fails.
     */
    public static InterstitialAd interstitialAd;
}
