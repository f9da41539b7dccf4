// Stand-in for the ironSource SDK's static settings: it keeps what the app sets.
package com.ironsource.mediationsdk;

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
}
