// Stand-in for the Vungle (Liftoff) SDK's privacy settings: it keeps what the app sets.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static volatile Boolean gdpr;
    private static volatile Boolean ccpa;

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        gdpr = optIn;
    }

    public static void setCCPAStatus(boolean optIn) {
        ccpa = optIn;
    }
}
