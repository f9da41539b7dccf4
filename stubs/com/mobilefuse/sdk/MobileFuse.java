// Stand-in for the MobileFuse SDK entry point: it keeps the privacy preferences the app sets.
package com.mobilefuse.sdk;

import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences;

public final class MobileFuse {
    private static volatile MobileFusePrivacyPreferences preferences;

    public static void setPrivacyPreferences(MobileFusePrivacyPreferences value) {
        preferences = value;
    }
}
