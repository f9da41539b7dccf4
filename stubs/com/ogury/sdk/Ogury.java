// Stand-in for the Ogury SDK's privacy data: it keeps what the app sets.
package com.ogury.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Ogury {
    private static final Map<String, Boolean> PRIVACY = new ConcurrentHashMap<>();

    public static void setPrivacyData(Context context, String key, boolean value) {
        PRIVACY.put(key, value);
    }
}
