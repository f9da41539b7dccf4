/*
 * Carries an event time and a long value and, when a listener set invokes it, forwards both with
 * the listener to a collector picked by b.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

// b selects which analytics collector the event is forwarded to.
public final class g0_2 implements ListenerSet.Event, io.bidmachine.media3.common.util.ListenerSet.Event {

    public final Object d;
    public final long c;
    public final int b;

    public g0_2(Object eventTime, long value, int kind) {
        this.b = kind;
        this.d = eventTime;
        this.c = value;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 uses the exoplayer2 collector and any other kind uses the media3 one; d and the
        // listener must match that kind's types or the casts throw ClassCastException.
        switch (b) {
            case 0:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) d, c, (AnalyticsListener) listener);
                break;
            default:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.w((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) d, c, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) listener);
                break;
        }
    }
}
