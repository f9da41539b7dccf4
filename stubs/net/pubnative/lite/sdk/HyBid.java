// Stand-in for the Verve HyBid SDK settings.
package net.pubnative.lite.sdk;

public final class HyBid {
    private static volatile boolean testMode;

    public static void setTestMode(boolean value) {
        testMode = value;
    }
}
