// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.lifecycle;

public class ProcessLifecycleOwner {
    public interface Listener {
        void onFirstActivityStarted();
        void onLastActivityStopped();
    }
    public static void dispatchStartOnHandler(ProcessLifecycleOwner p0, android.os.Handler p1) { }
    public static void dispatchStopOnHandler(ProcessLifecycleOwner p0, android.os.Handler p1) { }
}
