// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.iahb;

public class IahbModuleInterface {
    public static void registerIahbDependencies(com.smaato.sdk.core.di.DiRegistry p0) { }
}
