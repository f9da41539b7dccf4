// Stand-in for the Moloco SDK's privacy settings: it keeps what the app sets.
package com.moloco.sdk.publisher.privacy;

public final class MolocoPrivacy {
    private static volatile PrivacySettings settings = new PrivacySettings(null, null, null);

    public static void setPrivacy(PrivacySettings value) {
        settings = value;
    }

    public static final class PrivacySettings {
        public final Boolean isUserConsent;
        public final Boolean isAgeRestrictedUser;
        public final Boolean isDoNotSell;

        public PrivacySettings(Boolean isUserConsent, Boolean isAgeRestrictedUser, Boolean isDoNotSell) {
            this.isUserConsent = isUserConsent;
            this.isAgeRestrictedUser = isAgeRestrictedUser;
            this.isDoNotSell = isDoNotSell;
        }
    }
}
