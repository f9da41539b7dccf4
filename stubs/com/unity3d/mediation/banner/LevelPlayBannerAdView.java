// Stand-in for Unity's LevelPlay SDK banner view: fills locally with a plain placeholder of the asked size.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

/**
 * loadAd answers on the main thread: once LevelPlay is initialised, a non-empty unit fills with a
 * solid placeholder ("Banner") of the ad size; its bid (revenue of one impression, 0.001 to 0.002
 * USD) follows from the unit. Shown (visible) it reports displayed once; a tap reports a click.
 */
public class LevelPlayBannerAdView extends FrameLayout {
    /**
     * Fills with no network request: a load posts to the main thread, checks
     * LevelPlay.isInitialized and the unit, then shows a local placeholder, unlike the SDK, which
     * requests an ad from its mediated networks.
     */
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private LevelPlayAdSize adSize = LevelPlayAdSize.BANNER;
    private LevelPlayBannerAdViewListener listener;
    private LevelPlayAdInfo loaded;
    private boolean displayed;
    private boolean refreshPaused;
    private boolean destroyed;
    private int loads;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setOnClickListener(view -> {
            if (loaded != null && listener != null) {
                listener.onAdClicked(loaded);
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(LevelPlayAdSize adSize) {
        this.adSize = adSize;
    }

    public LevelPlayAdSize getAdSize() {
        return adSize;
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (destroyed) {
                return;
            }
            LevelPlayBannerAdViewListener target = listener;
            if (!LevelPlay.isInitialized()) {
                loaded = null;
                if (target != null) target.onAdLoadFailed(new LevelPlayAdError(adUnitId, "LevelPlay is not initialized"));
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                loaded = null;
                if (target != null) target.onAdLoadFailed(new LevelPlayAdError(adUnitId, "No fill: empty ad unit"));
                return;
            }
            loads++;
            showPlaceholder();
            // Unlike the SDK's auction figure, revenue here is fixed per unit. For example, a unit
            // whose hash mod 1000 is 250 always reports 0.001 + 250 / 1,000,000 = 0.00125 USD.
            double revenue = 0.001 + Math.floorMod(adUnitId.hashCode(), 1000) / 1_000_000.0;
            loaded = new LevelPlayAdInfo(adUnitId, "ironsource", "0", "Bidding",
                    "creative-" + Integer.toHexString(adUnitId.hashCode()) + "-" + loads, revenue);
            displayed = false;
            if (target != null) target.onAdLoaded(loaded);
            reportDisplayed();
        });
    }

    /**
     * These only set a flag. This stub never reloads on its own, unlike the SDK, whose banner
     * refreshes on a timer while refresh is not paused.
     */
    public void pauseAutoRefresh() {
        refreshPaused = true;
    }

    public void resumeAutoRefresh() {
        refreshPaused = false;
    }

    public boolean isAutoRefreshPaused() {
        return refreshPaused;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        loaded = null;
        removeAllViews();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        reportDisplayed();
    }

    private void reportDisplayed() {
        if (loaded != null && !displayed && listener != null && isShown()) {
            displayed = true;
            listener.onAdDisplayed(loaded);
        }
    }

    private void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView creative = new TextView(getContext());
        creative.setText("Banner");
        creative.setTextColor(Color.WHITE);
        creative.setGravity(Gravity.CENTER);
        creative.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        removeAllViews();
        addView(creative, new LayoutParams(Math.round(adSize.getWidth() * density),
                Math.round(adSize.getHeight() * density), Gravity.CENTER));
    }

}
