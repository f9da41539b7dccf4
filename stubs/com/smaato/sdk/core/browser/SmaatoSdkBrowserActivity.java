// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.core.browser;

public class SmaatoSdkBrowserActivity {
    public static void h(SmaatoSdkBrowserActivity p0, com.smaato.sdk.core.browser.a_2 p1) { }
}
