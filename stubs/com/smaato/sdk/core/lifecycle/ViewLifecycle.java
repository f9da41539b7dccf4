// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.lifecycle;

public class ViewLifecycle {
    public static void a(ViewLifecycle p0, Lifecycle.Observer p1) { }
    public static void notifyObserver(ViewLifecycle p0, Lifecycle.Observer p1) { }
}
