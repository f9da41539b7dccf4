// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.video.vast.tracking;

public class VastEventTrackerCreator {
    public static void addProgressTrackingEvent(com.smaato.sdk.video.vast.model.Tracking p0, java.util.LinkedList p1) { }
    public static void addTracking(com.smaato.sdk.video.vast.model.Tracking p0, java.util.LinkedList p1) { }
    public static void addTrackingEvent(com.smaato.sdk.video.vast.model.Tracking p0, java.util.LinkedList p1) { }
}
