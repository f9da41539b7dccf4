// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.mvvm.viewmodel;

public class SmaatoSdkViewModel {
    public static void handleUrl(SmaatoSdkViewModel p0, String p1) { }
    public static void passToConsumer(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) { }
}
