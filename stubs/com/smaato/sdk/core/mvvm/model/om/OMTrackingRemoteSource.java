// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.mvvm.model.om;

public class OMTrackingRemoteSource {
    public static void b(android.view.View p0, com.smaato.sdk.core.openmeasurement.ViewabilityTracker p1) { }
    public static void registerAdView(android.view.View p0, com.smaato.sdk.core.openmeasurement.ViewabilityTracker p1) { }
}
