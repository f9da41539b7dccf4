// Stand-in for the MAX SDK's banner view: the ad "network" answers locally.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A banner ad unit's view. Once the SDK is initialised it fills every request for a non-empty unit
 * with a banner that names the unit; the bid follows from the unit as for full-screen ads. A tap
 * on the loaded banner is a click.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extras = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxFullscreenAd.LoadedAd loaded;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        setOnClickListener(v -> {
            MaxFullscreenAd.LoadedAd ad = loaded;
            if (ad != null && listener != null) listener.onAdClicked(ad);
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Kept for the next load, as the SDK hands them to the networks (e.g. an Amazon bid). */
    public void setLocalExtraParameter(String key, Object value) {
        extras.put(key, value);
    }

    public void loadAd() {
        final long requestedAt = SystemClock.elapsedRealtime();
        main.post(() -> {
            MaxAdViewAdListener l = listener;
            if (l == null || destroyed) return;
            if (!AppLovinSdk.getInstance(getContext()).isInitialized()) {
                l.onAdLoadFailed(adUnitId, new MaxError(MaxError.NOT_INITIALIZED, "SDK not initialized"));
            } else if (adUnitId.isEmpty()) {
                l.onAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No fill"));
            } else {
                loaded = new MaxFullscreenAd.LoadedAd(adUnitId, MaxFullscreenAd.bidFor(adUnitId), SystemClock.elapsedRealtime() - requestedAt);
                removeAllViews();
                TextView content = new TextView(getContext());
                content.setText("MAX banner " + adUnitId);
                content.setGravity(Gravity.CENTER);
                content.setBackgroundColor(Color.LTGRAY);
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                l.onAdLoaded(loaded);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = null;
        listener = null;
        extras.clear();
        removeAllViews();
    }
}
