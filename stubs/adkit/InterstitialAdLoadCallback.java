// Stand-in for the ads SDK (not the real SDK): what an interstitial load answers.
package adkit;

import interstitial.InterstitialAd;

public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    public abstract void onAdFailedToLoad(String error);
}
