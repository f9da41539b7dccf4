// Stand-in for Smaato's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.smaato.sdk.rewarded.viewmodel;

public class RewardedAdEventListenerNotifications {
    public static void j(com.smaato.sdk.rewarded.EventListener listener, com.smaato.sdk.rewarded.RewardedRequestError error) {
    }
}
