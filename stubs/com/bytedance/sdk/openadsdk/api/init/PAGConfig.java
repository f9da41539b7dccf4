// Stand-in for the Pangle (TikTok) SDK's privacy settings: it keeps what the app sets.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static volatile int gdprConsent = -1;
    private static volatile int doNotSell = -1;

    public static void setGDPRConsent(int value) {
        gdprConsent = value;
    }

    public static void setDoNotSell(int value) {
        doNotSell = value;
    }
}
