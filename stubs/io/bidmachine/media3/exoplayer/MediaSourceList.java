// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine.media3.exoplayer;

public class MediaSourceList {
    public static class a_2 {
        public static void d(a_2 target, android.util.Pair pair) {
        }
    }
}
