// Stand-in for the ironSource SDK's static settings: it keeps what the app sets.
package com.ironsource.mediationsdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSource {
    private static volatile Boolean consent;
    private static volatile boolean adaptersDebug;
    private static final Map<String, String> META_DATA = new ConcurrentHashMap<>();

    public static void setConsent(boolean value) {
        consent = value;
    }

    public static void setMetaData(String key, String value) {
        META_DATA.put(key, value);
    }

    public static void setAdaptersDebug(boolean enabled) {
        adaptersDebug = enabled;
    }

    /** The consent the app gave, null while none. */
    public static Boolean getConsent() {
        return consent;
    }

    public static String getMetaData(String key) {
        return META_DATA.get(key);
    }
}
