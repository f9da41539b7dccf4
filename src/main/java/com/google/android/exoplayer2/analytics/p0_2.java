/*
 * Static one-call wrappers that read a window rounded corner from insets and set a track change
 * event builder's height.
 */
package com.google.android.exoplayer2.analytics;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class p0_2 {

    // Position 3 is the bottom-left corner.
    public static RoundedCorner a(WindowInsets windowInsets) {
        // Returns null when the insets report no corner at that position.
        return windowInsets.getRoundedCorner(3);
    }

    public static void b(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
