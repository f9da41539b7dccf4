// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.lifecycle;

public class ActivityLifecycle {
    public static void dispatchCreate(ActivityLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchDestroy(ActivityLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchPause(ActivityLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchResume(ActivityLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchStart(ActivityLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchStop(ActivityLifecycle p0, Lifecycle.Observer p1) { }
}
