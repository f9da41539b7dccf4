// Stand-in for AndroidX WorkManager (not served here): only the internal member that an app's merged lambda names; never run in this build.
package androidx.work.impl;

public class WorkerWrapper {
    public static void a(WorkerWrapper target, futures.InputFuture future) {
    }
}
