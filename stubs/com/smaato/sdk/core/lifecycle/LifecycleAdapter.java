// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.lifecycle;

public class LifecycleAdapter {
    public static void a(LifecycleAdapter p0, Lifecycle.Observer p1) { }
    public static void d(LifecycleAdapter p0, Lifecycle.Observer p1) { }
    public static void dispatchCreated(LifecycleAdapter p0, Lifecycle.Observer p1) { }
    public static void dispatchDestroyed(LifecycleAdapter p0, Lifecycle.Observer p1) { }
    public static void dispatchStarted(LifecycleAdapter p0, Lifecycle.Observer p1) { }
    public static void dispatchStopped(LifecycleAdapter p0, Lifecycle.Observer p1) { }
}
