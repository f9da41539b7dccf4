/*
 * Wraps one of two listener notifications as an event usable by either player's listener set. Each
 * constructor fixes b, so a caller picks the event by picking the constructor, and invoke
 * dispatches on b.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.ListenerSet;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;

// b is 0 for a media item transition event and 1 for a position discontinuity event.
public final class o_2 implements ListenerSet.Event, io.bidmachine.media3.common.util.ListenerSet.Event {
    public final int c;
    public final Object d;
    public final Object f;
    public final int b;

    public o_2(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int index) {
        b = 0;
        this.d = eventTime;
        this.f = mediaItem;
        this.c = index;
    }

    @Override
    public final void invoke(Object obj) {
        switch (b) {
            case 0:
                DefaultAnalyticsCollector.J((AnalyticsListener.EventTime) d, (MediaItem) f, c, (AnalyticsListener) obj);
                break;
            default:
                // Passes c first, ahead of the old and new positions held in d and f.
                SimpleBasePlayer.W(c, (Player.PositionInfo) d, (Player.PositionInfo) f, (Player.Listener) obj);
                break;
        }
    }

    /**
     * Takes the media3 PositionInfo type imported above, not the exoplayer2 types used by the
     * other constructor.
     */
    public o_2(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int index) {
        b = 1;
        this.c = index;
        this.d = oldPosition;
        this.f = newPosition;
    }
}
