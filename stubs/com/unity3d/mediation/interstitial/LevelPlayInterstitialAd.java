// Stand-in for Unity's LevelPlay SDK interstitial: fills every unit once LevelPlay is initialised
// (revenue per impression 0.001-0.002 USD, from the unit asked) and shows on the stand-ins' ad screen.
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxAdActivity;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private LevelPlayInterstitialAdListener listener;
    private LevelPlayAdInfo loaded;
    private boolean showing;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            LevelPlayInterstitialAdListener l = listener;
            if (l == null) return;
            if (!LevelPlay.isInitialized() || adUnitId.isEmpty()) {
                l.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlay.isInitialized() ? "No fill" : "Not initialized"));
            } else {
                // The network name and revenue are fixed here, not taken from an auction. Revenue
                // is 0.001 USD plus the unit's hash mod 1000 in millionths.
                loaded = new LevelPlayAdInfo(adUnitId, "ironSource", adUnitId + "-1", "Bidding", "lp-" + adUnitId,
                        0.001 + Math.floorMod(adUnitId.hashCode(), 1000) / 1_000_000.0);
                l.onAdLoaded(loaded);
            }
        });
    }

    public boolean isAdReady() {
        return loaded != null && !showing;
    }

    public void showAd(Activity activity, String placementName) {
        final LevelPlayAdInfo ad = loaded;
        if (ad == null || showing || activity == null) {
            main.post(() -> {
                if (listener != null) listener.onAdDisplayFailed(new LevelPlayAdError(adUnitId, "Ad not ready"), ad);
            });
            return;
        }
        showing = true;
        MaxAdActivity.show(activity, "LevelPlay " + adUnitId, new MaxAdActivity.Callbacks() {
            @Override public void onDisplayed() { if (listener != null) listener.onAdDisplayed(ad); }
            @Override public void onClicked() { if (listener != null) listener.onAdClicked(ad); }
            @Override public void onHidden() {
                onClosing(ad);
                loaded = null;
                showing = false;
                if (listener != null) listener.onAdClosed(ad);
            }
        });
    }

    /** Called when the ad screen closes, before onAdClosed. */
    protected void onClosing(LevelPlayAdInfo ad) {
    }

    public void destroy() {
        listener = null;
        loaded = null;
    }
}
