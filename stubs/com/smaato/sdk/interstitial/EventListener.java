// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdClicked(InterstitialAd p0);
    void onAdClosed(InterstitialAd p0);
    void onAdFailedToLoad(InterstitialRequestError p0);
    void onAdImpression(InterstitialAd p0);
    void onAdLoaded(InterstitialAd p0);
    void onAdOpened(InterstitialAd p0);
    void onAdTTLExpired(InterstitialAd p0);
}
