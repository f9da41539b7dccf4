// Stand-in for the Unity Ads SDK settings.
package com.unity3d.ads;

public final class UnityAds {
    private static volatile boolean debugMode;

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }
}
