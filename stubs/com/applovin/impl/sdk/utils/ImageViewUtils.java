// Stand-in for AppLovin's SDK (not served here): only the internal member that an app's merged lambda names; never run in this build.
package com.applovin.impl.sdk.utils;

public class ImageViewUtils {
    public static void c(android.net.Uri uri, android.widget.ImageView view) {
    }
}
