// Stand-in for the Mintegral SDK's privacy settings: it keeps what the app sets.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBridgeSDK {
    private volatile int consentStatus = -1;
    private volatile boolean doNotTrack;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(boolean value) {
        doNotTrack = value;
    }
}
