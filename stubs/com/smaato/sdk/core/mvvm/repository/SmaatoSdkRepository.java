// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.mvvm.repository;

public class SmaatoSdkRepository {
    public static void b(com.smaato.sdk.core.util.fi.Consumer p0, com.smaato.sdk.core.mvvm.model.AdResponse p1) { }
    public static void k(com.smaato.sdk.core.util.fi.Consumer p0, Throwable p1) { }
    public static void notifyLoadFailure(com.smaato.sdk.core.util.fi.Consumer p0) { }
    public static void notifyLoadSuccess(com.smaato.sdk.core.util.fi.Consumer p0) { }
}
