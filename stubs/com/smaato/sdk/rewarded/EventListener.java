// Stand-in for Smaato's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.smaato.sdk.rewarded;

public interface EventListener {
    void onAdClicked(RewardedInterstitialAd p0);
    void onAdClosed(RewardedInterstitialAd p0);
    void onAdLoaded(RewardedInterstitialAd p0);
    void onAdReward(RewardedInterstitialAd p0);
    void onAdStarted(RewardedInterstitialAd p0);
    void onAdTTLExpired(RewardedInterstitialAd p0);
}
