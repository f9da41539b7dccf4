// Stand-in for BidMachine's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package io.bidmachine.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    public static void v(AnalyticsListener.EventTime eventTime, io.bidmachine.media3.common.VideoSize size, AnalyticsListener listener) {
    }
}
