// Stand-in for the Smaato SDK (not served here): only what its merged lambdas name; never run in this build.
package com.smaato.sdk.interstitial.viewmodel;

public class EventListenerNotifications {
    public static void g(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { }
    public static void k(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { }
    public static void notifyAdClicked(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { }
    public static void notifyAdClosed(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { }
    public static void notifyAdImpression(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { }
    public static void notifyAdLoaded(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { }
}
