// Stand-in for the MAX SDK's rewarded ad: the reward is granted when a displayed ad closes.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxFullscreenAd {
    private MaxRewardedAd(String adUnitId, Context context) {
        super(adUnitId, context);
    }

    /**
     * A new ad on each call, where MAX hands back one instance per unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return new MaxRewardedAd(adUnitId, context);
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }

    @Override
    void beforeHidden(MaxAd ad, boolean wasDisplayed) {
        MaxAdListener listener = listener();
        if (wasDisplayed && listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward("reward", 1));
        }
    }
}
