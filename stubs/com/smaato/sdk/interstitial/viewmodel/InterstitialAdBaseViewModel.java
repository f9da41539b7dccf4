// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial.viewmodel;

public class InterstitialAdBaseViewModel {
    public static void handleError(InterstitialAdBaseViewModel p0, Throwable p1) { }
}
