// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
    public static void g(BannerViewModel p0, Throwable p1) { }
    public static void h(BannerViewModel p0, com.smaato.sdk.core.mvvm.model.AdResponse p1) { }
    public static void i(BannerViewModel p0, com.smaato.sdk.banner.widget.BannerError p1, com.smaato.sdk.banner.widget.BannerView p2) { }
    public static void l(BannerViewModel p0, com.smaato.sdk.core.util.fi.Consumer p1, Boolean p2) { }
    public static void m(BannerViewModel p0, com.smaato.sdk.core.mvvm.model.AdRequest p1) { }
    public static void o(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) { }
}
