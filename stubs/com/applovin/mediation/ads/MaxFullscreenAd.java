// Stand-in for the MAX SDK's full-screen ad loading and showing: the ad "network" answers locally.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;


/**
 * A full-screen ad unit. It fills every request for a non-empty unit once the SDK is initialised;
 * the bid (revenue of one impression, 0.001 to 0.002 USD) follows from the unit asked.
 */
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private LoadedAd loaded;
    private boolean showing;
    private boolean displayed;

    MaxFullscreenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        this.context = context.getApplicationContext();
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final long requestedAt = SystemClock.elapsedRealtime();
        main.post(() -> {
            MaxAdListener l = listener;
            if (l == null) return;
            if (!AppLovinSdk.getInstance(context).isInitialized()) {
                l.onAdLoadFailed(adUnitId, new MaxError(MaxError.NOT_INITIALIZED, "SDK not initialized"));
            } else if (adUnitId.isEmpty()) {
                l.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
            } else {
                // Latency is only the wait for the main thread, since no network request is made.
                loaded = new LoadedAd(adUnitId, bidFor(adUnitId), SystemClock.elapsedRealtime() - requestedAt);
                l.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null && !showing;
    }

    public void showAd(String placement, Activity activity) {
        final LoadedAd ad = loaded;
        if (ad == null || showing || activity == null) {
            main.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, new MaxError(MaxError.AD_NOT_READY, "Ad not ready"));
                }
            });
            return;
        }
        showing = true;
        displayed = false;
        ad.placement = placement;
        MaxAdActivity.show(activity, describe(), new MaxAdActivity.Callbacks() {
            @Override public void onDisplayed() { MaxFullscreenAd.this.onDisplayed(); }
            @Override public void onClicked() { MaxFullscreenAd.this.onClicked(); }
            @Override public void onHidden() { MaxFullscreenAd.this.onHidden(); }
        });
    }

    public void destroy() {
        loaded = null;
        listener = null;
    }

    String describe() {
        LoadedAd ad = loaded;
        return ad == null ? adUnitId : ad.getNetworkName() + " " + adUnitId;
    }

    void onDisplayed() {
        displayed = true;
        if (listener != null && loaded != null) listener.onAdDisplayed(loaded);
    }

    void onClicked() {
        if (listener != null && loaded != null) listener.onAdClicked(loaded);
    }

    void onHidden() {
        LoadedAd ad = loaded;
        loaded = null;
        showing = false;
        if (ad != null && listener != null) {
            beforeHidden(ad, displayed);
            listener.onAdHidden(ad);
        }
    }

    /** Called once the ad screen closes, before onAdHidden. */
    void beforeHidden(MaxAd ad, boolean wasDisplayed) {
    }

    MaxAdListener listener() {
        return listener;
    }

    /**
     * A made-up bid, where MAX reports the auction's revenue: floorMod puts the hash in 0..999, so
     * a hash of -3 gives 997 and 0.001997 USD.
     */
    static double bidFor(String adUnitId) {
        return 0.001 + Math.floorMod(adUnitId.hashCode(), 1000) / 1_000_000.0;
    }

    static final class LoadedAd implements MaxAd {
        private final String adUnitId;
        private final double revenue;
        private final long latency;
        String placement;

        LoadedAd(String adUnitId, double revenue, long latency) {
            this.adUnitId = adUnitId;
            this.revenue = revenue;
            this.latency = latency;
        }

        @Override public String getAdUnitId() { return adUnitId; }
        /**
         * Always AppLovin, where MAX names the network that served the ad.
         */
        @Override public String getNetworkName() { return "AppLovin"; }
        @Override public String getNetworkPlacement() { return adUnitId; }
        @Override public String getCreativeId() { return "creative-" + Integer.toHexString(adUnitId.hashCode()); }
        @Override public String getPlacement() { return placement; }
        @Override public double getRevenue() { return revenue; }
        @Override public long getRequestLatencyMillis() { return latency; }
    }
}
