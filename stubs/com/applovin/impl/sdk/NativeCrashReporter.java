// Stand-in for AppLovin's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.applovin.impl.sdk;

public class NativeCrashReporter {
    public static void a(NativeCrashReporter target, com.applovin.impl.sdk.e.b value) {
    }
}
