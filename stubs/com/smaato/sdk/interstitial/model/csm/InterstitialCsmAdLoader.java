// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial.model.csm;

public class InterstitialCsmAdLoader {
    public static void putParameter(String p0, java.util.HashMap p1) { }
}
