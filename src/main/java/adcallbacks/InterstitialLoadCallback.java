package adcallbacks;

import adkit.InterstitialAdLoadCallback;

import com.welvovio.cartoonify.AdState;

import interstitial.InterstitialAd;

/**
 * Keeps the interstitial that loaded in AdState.interstitialAd. A failed load clears it, so no
 * stale ad is shown.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdState.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // The error is not kept. Callers must check for null before showing the interstitial.
        AdState.interstitialAd = null;
    }
}
