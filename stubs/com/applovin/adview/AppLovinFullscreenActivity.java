// Stand-in for AppLovin's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
    public static void b(AppLovinFullscreenActivity target, Long value) {
    }
}
