// Stand-in for Google's datatransport runtime (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
