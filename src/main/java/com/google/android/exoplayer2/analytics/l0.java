/*
 * Static wrappers that build a two-point radial gradient from packed long colors, and that create
 * and version-stamp a playback metrics builder.
 */
package com.google.android.exoplayer2.analytics;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.media.metrics.PlaybackMetrics;

public final class l0 {

    public static RadialGradient b(float startX, float startY, float startRadius, float endX, float endY, float endRadius, long[] colors, float[] stops, Shader.TileMode tileMode) {
        return new RadialGradient(startX, startY, startRadius, endX, endY, endRadius, colors, stops, tileMode);
    }

    public static PlaybackMetrics.Builder c() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackMetrics.Builder d(PlaybackMetrics.Builder builder) {
        // Returns the same builder, so it chains directly on c(), as in d(c()).
        return builder.setPlayerVersion("1.1.0");
    }
}
