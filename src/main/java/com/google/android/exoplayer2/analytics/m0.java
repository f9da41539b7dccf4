/*
 * Static helpers that set a playback metrics builder's DRM type and a track change event builder's
 * state.
 */
package com.google.android.exoplayer2.analytics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class m0 {

    public static void a(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }

    public static void b(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }
}
