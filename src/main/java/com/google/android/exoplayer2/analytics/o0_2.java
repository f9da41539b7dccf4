/*
 * Static helpers that set whether a big picture notification style shows its picture when
 * collapsed, and set a track change event's width.
 */
package com.google.android.exoplayer2.analytics;

import android.app.Notification;
import android.media.metrics.TrackChangeEvent;

public final class o0_2 {

    public static void a(Notification.BigPictureStyle bigPictureStyle, boolean show) {
        bigPictureStyle.showBigPictureWhenCollapsed(show);
    }

    public static void b(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
