// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.rewarded.model.csm;

public class RewardedCsmAdLoader {
    public static void b(String p0, java.util.HashMap p1) { }
}
