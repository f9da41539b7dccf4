// Stand-in for the MAX SDK's banner view: it fills like the full-screen units and draws a plain banner.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView label;
    private MaxAdViewAdListener listener;
    private MaxFullscreenAd.LoadedAd loaded;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId == null ? "" : adUnitId;
        setBackgroundColor(Color.rgb(30, 110, 200));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(-1, -1));
        setOnClickListener(v -> {
            if (listener != null && loaded != null) listener.onAdClicked(loaded);
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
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
                loaded = new MaxFullscreenAd.LoadedAd(adUnitId, MaxFullscreenAd.bidFor(adUnitId),
                        SystemClock.elapsedRealtime() - requestedAt);
                label.setText("Banner: " + loaded.getNetworkName() + " " + adUnitId);
                l.onAdLoaded(loaded);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        loaded = null;
    }
}
