// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial.injections;

public class InterstitialModuleInterface {
    public static void registerModuleDependencies(InterstitialModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { }
}
