// Stand-in for Unity's LevelPlay SDK rewarded ad: the reward comes when a shown ad closes.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

public class LevelPlayRewardedAd extends LevelPlayInterstitialAd {
    private LevelPlayRewardedAdListener rewardedListener;

    public LevelPlayRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        rewardedListener = listener;
        super.setListener(listener);
    }

    @Override
    protected void onClosing(LevelPlayAdInfo ad) {
        if (rewardedListener != null) rewardedListener.onAdRewarded(new LevelPlayReward("reward", 1), ad);
    }
}
