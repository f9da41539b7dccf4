/*
 * Static one-call wrappers that read a window rounded corner from insets and set a track change
 * event builder's channel count.
 */
package com.google.android.exoplayer2.analytics;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class k0 {

    // Position 0 is the top-left corner.
    public static RoundedCorner b(WindowInsets windowInsets) {
        // Returns null when the insets report no corner at that position.
        return windowInsets.getRoundedCorner(0);
    }

    public static void d(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
}
