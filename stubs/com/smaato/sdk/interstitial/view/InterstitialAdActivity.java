// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial.view;

public class InterstitialAdActivity {
    public static void a(InterstitialAdActivity p0, com.smaato.sdk.core.mvvm.view.ViewDelegateStorage p1) { }
    public static void applyCloseDelay(InterstitialAdActivity p0, Long p1) { }
    public static void b(InterstitialAdActivity p0, Boolean p1) { }
    public static void c(InterstitialAdActivity p0, Boolean p1) { }
    public static void f(Long p0, android.widget.TextView p1) { }
    public static void h(InterstitialAdActivity p0, Boolean p1) { }
}
