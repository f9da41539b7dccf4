// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine.media3.exoplayer.offline;

public class DownloadHelper {
    public interface Callback {
    }

    public static void g(DownloadHelper target, Callback callback) {
    }
}
