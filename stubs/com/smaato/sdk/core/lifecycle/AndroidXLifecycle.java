// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.lifecycle;

public class AndroidXLifecycle {
    public static void dispatchCreate(AndroidXLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchDestroy(AndroidXLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchResume(AndroidXLifecycle p0, Lifecycle.Observer p1) { }
    public static void dispatchStart(AndroidXLifecycle p0, Lifecycle.Observer p1) { }
    public static void notifyObserver(AndroidXLifecycle p0, Lifecycle.Observer p1) { }
}
