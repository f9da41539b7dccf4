// Stand-in for Google's datatransport runtime (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public static Object e(Uploader uploader, Iterable events) {
        return null;
    }
}
