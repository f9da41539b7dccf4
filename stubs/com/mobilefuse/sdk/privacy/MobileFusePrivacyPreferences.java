// Stand-in for the MobileFuse privacy preferences.
package com.mobilefuse.sdk.privacy;

public final class MobileFusePrivacyPreferences {
    private final boolean doNotTrack;

    private MobileFusePrivacyPreferences(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public static final class Builder {
        private boolean doNotTrack;

        public Builder setDoNotTrack(boolean value) {
            doNotTrack = value;
            return this;
        }

        public MobileFusePrivacyPreferences build() {
            return new MobileFusePrivacyPreferences(doNotTrack);
        }
    }
}
