// Stand-in for the MobileFuse SDK settings.
package com.mobilefuse.sdk;

import com.mobilefuse.sdk.video.ClickthroughBehaviour;

/**
 * Values are stored only; nothing reads them.
 */
public final class MobileFuseSettings {
    private static volatile ClickthroughBehaviour clickthrough = ClickthroughBehaviour.DEFAULT;
    private static volatile boolean testMode;

    public static void setVideoClickthroughBehaviour(ClickthroughBehaviour value) {
        clickthrough = value;
    }

    public static void setTestMode(boolean value) {
        testMode = value;
    }
}
