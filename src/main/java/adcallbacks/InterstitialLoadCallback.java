package adcallbacks;

import adkit.InterstitialAdLoadCallback;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.Ca;

/**
 * Keeps the interstitial that loaded in d_2.f. A failed load clears it, so no stale ad is shown.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(Ca interstitialAd) {
        d_2.f = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        d_2.f = null;
    }
}
