// Stand-in for Smaato's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdEventListenerNotifications {
    public static void notifyAdClicked(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { }
    public static void notifyAdClosed(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { }
    public static void notifyAdLoaded(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { }
    public static void notifyClosed(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { }
    public static void notifyTtlExpired(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { }
    public static void j(com.smaato.sdk.rewarded.EventListener listener, com.smaato.sdk.rewarded.RewardedRequestError error) {
    }
}
