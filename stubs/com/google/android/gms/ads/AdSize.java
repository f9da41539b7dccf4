// Stand-in for Google Mobile Ads (not served here): banner sizes in dp, the anchored adaptive one computed from the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");

    private final int width;
    private final int height;
    private final String name;

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /**
     * The full-width banner for [width] dp in the current orientation: 50/320 of the width, never
     * under 50 dp nor over 90 dp or 15% of the screen height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        int max = Math.max(50, Math.min(90, screenHeightDp * 15 / 100));
        int height = Math.max(50, Math.min(max, Math.round(width * 50f / 320f)));
        return new AdSize(width, height, width + "x" + height + "_as");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return name;
    }
}
