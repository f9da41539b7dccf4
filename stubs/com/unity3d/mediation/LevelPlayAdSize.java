// Stand-in for Unity's LevelPlay SDK: a banner size in dp.
package com.unity3d.mediation;

import android.content.Context;

public final class LevelPlayAdSize {
    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize(320, 50, false);

    private final int width;
    private final int height;
    private final boolean adaptive;

    private LevelPlayAdSize(int width, int height, boolean adaptive) {
        this.width = width;
        this.height = height;
        this.adaptive = adaptive;
    }

    public static LevelPlayAdSize createCustomSize(int width, int height) {
        return new LevelPlayAdSize(width, height, false);
    }

    /**
     * A full-width size for [width] dp: 50 dp high up to 468 dp wide (phones), 90 dp from 728 dp
     * (tablets), in between scaled; null for a width under 320 dp.
     */
    public static LevelPlayAdSize createAdaptiveAdSize(Context context, int width) {
        if (width < 320) {
            return null;
        }
        int height = width >= 728 ? 90 : width <= 468 ? 50 : 50 + (width - 468) * 40 / 260;
        return new LevelPlayAdSize(width, height, true);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    @Override
    public String toString() {
        return (adaptive ? "ADAPTIVE " : "") + width + "x" + height;
    }
}
