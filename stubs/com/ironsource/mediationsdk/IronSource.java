// Stand-in for the ironSource SDK's static settings (it keeps what the app sets) and its
// demand-only interstitials, which load and show locally.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxAdActivity;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSource {
    private static volatile Boolean consent;
    private static volatile boolean adaptersDebug;
    private static final Map<String, String> META_DATA = new ConcurrentHashMap<>();
    private static final Map<String, String> NETWORK_DATA = new ConcurrentHashMap<>();

    /** The ad formats that network data and bids are given for. */
    public enum AD_UNIT { BANNER }

    public static void setConsent(boolean value) {
        consent = value;
    }

    public static void setMetaData(String key, String value) {
        META_DATA.put(key, value);
    }

    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }

    /** Data for one network's adapter (e.g. a bid it takes part in with); kept as given. */
    public static void setNetworkData(String networkKey, org.json.JSONObject data) {
        NETWORK_DATA.put(networkKey, data.toString());
    }

    public static String getNetworkData(String networkKey) {
        return NETWORK_DATA.get(networkKey);
    }

    /** The consent the app gave, null while none. */
    public static Boolean getConsent() {
        return consent;
    }

    public static String getMetaData(String key) {
        return META_DATA.get(key);
    }

    // Demand-only interstitials: an instance fills unless its id ends with "nofill"; ready
    // instances show on the shared full-screen ad screen of the stand-ins.
    private static volatile ISDemandOnlyInterstitialListener interstitialListener;
    private static final Map<String, Boolean> READY = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        MAIN.post(() -> {
            ISDemandOnlyInterstitialListener listener = interstitialListener;
            if (listener == null) return;
            if (instanceId == null || instanceId.isEmpty() || instanceId.endsWith("nofill")) {
                listener.onInterstitialAdLoadFailed(instanceId, new IronSourceError(IronSourceError.ERROR_DO_IS_LOAD_NO_FILL, "No fill"));
            } else {
                READY.put(instanceId, true);
                listener.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return READY.containsKey(instanceId);
    }

    public static void showISDemandOnlyInterstitial(Activity activity, String instanceId) {
        final ISDemandOnlyInterstitialListener listener = interstitialListener;
        if (READY.remove(instanceId) == null || activity == null) {
            MAIN.post(() -> {
                if (listener != null) {
                    listener.onInterstitialAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
                }
            });
            return;
        }
        MaxAdActivity.show(activity, "ironSource " + instanceId, new MaxAdActivity.Callbacks() {
            @Override public void onDisplayed() { if (listener != null) listener.onInterstitialAdOpened(instanceId); }
            @Override public void onClicked() { if (listener != null) listener.onInterstitialAdClicked(instanceId); }
            @Override public void onHidden() { if (listener != null) listener.onInterstitialAdClosed(instanceId); }
        });
    }
}
