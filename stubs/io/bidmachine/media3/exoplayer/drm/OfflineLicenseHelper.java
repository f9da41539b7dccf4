// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine.media3.exoplayer.drm;

public class OfflineLicenseHelper {
    public static void b(OfflineLicenseHelper target, futures.OutputFuture future) {
    }
}
