// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.nativead.injections;

public class NativeModuleInterface {
    public static void b(NativeModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
}
