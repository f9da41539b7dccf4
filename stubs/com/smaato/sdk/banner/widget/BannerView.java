// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.banner.widget;

public class BannerView {
    public interface EventListener {
        void onAdImpression(BannerView p0);
        void onAdLoaded(BannerView p0);
        void onAdTTLExpired(BannerView p0);
    }
}
