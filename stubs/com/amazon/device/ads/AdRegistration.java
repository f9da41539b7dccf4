// Stand-in for the Amazon Publisher Services SDK settings.
package com.amazon.device.ads;

public final class AdRegistration {
    private static volatile boolean testing;
    private static volatile boolean logging;

    public static void enableTesting(boolean value) {
        testing = value;
    }

    public static void enableLogging(boolean value) {
        logging = value;
    }
}
