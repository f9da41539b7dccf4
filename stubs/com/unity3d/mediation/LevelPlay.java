// Stand-in for Unity's LevelPlay SDK entry point: initialises locally, without network traffic.
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    private static volatile boolean initialized;

    private LevelPlay() {
    }

    /** Answers on the main thread: a request with an app key initialises, one without fails. */
    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appKey = request.getAppKey();
            if (appKey == null || appKey.isEmpty()) {
                listener.onInitFailed(new LevelPlayInitError("Missing app key"));
            } else {
                initialized = true;
                listener.onInitSuccess(new LevelPlayConfiguration());
            }
        });
    }

    /** Runs the block on the main thread (what a network adapter uses to start its SDK). */
    public static void postOnUIThread(Runnable block) {
        new Handler(Looper.getMainLooper()).post(block);
    }

    /** Whether an init has succeeded (the banner views fill only then). */
    public static boolean isInitialized() {
        return initialized;
    }
}
