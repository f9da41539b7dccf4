/*
 * Holds one event for a listener set: the constructor stores an event time, old and new player
 * positions and an int reason, and invoke hands them with each listener to
 * DefaultAnalyticsCollector.j0.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class a0_2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime b;
    public final Player.PositionInfo f;
    public final Player.PositionInfo d;
    public final int c;

    public a0_2(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.b = eventTime;
        this.c = reason;
        this.d = oldPosition;
        this.f = newPosition;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Passes the reason before the two positions, unlike the constructor's order.
        DefaultAnalyticsCollector.j0(this.b, this.c, this.d, this.f, (AnalyticsListener) listener);
    }
}
