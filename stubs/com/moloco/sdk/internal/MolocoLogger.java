// Stand-in for the Moloco SDK logger switch.
package com.moloco.sdk.internal;

public final class MolocoLogger {
    private static volatile boolean enabled;

    public static void setLogEnabled(boolean value) {
        enabled = value;
    }
}
