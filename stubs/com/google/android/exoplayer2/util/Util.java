// Stand-in for ExoPlayer (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.google.android.exoplayer2.util;

public final class Util {
    public static void a(futures.OutputFuture target, futures.InputFuture value) {
    }
}
