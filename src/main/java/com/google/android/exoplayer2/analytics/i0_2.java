/*
 * Carries an event time, load event info and media load data as untyped fields so one class serves
 * both player stacks; invoke casts them to the stack that b selects and forwards them with the
 * listener.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

// b selects which analytics collector the load event is forwarded to.
public final class i0_2 implements ListenerSet.Event, io.bidmachine.media3.common.util.ListenerSet.Event {

    public final Object c;
    public final Object d;
    public final Object f;
    public final int b;

    /**
     * Arguments are stored without checks, so a mismatch with the kind only shows up as a
     * ClassCastException when invoke runs.
     */
    public i0_2(Object eventTime, Object loadEventInfo, Object mediaLoadData, int kind) {
        this.b = kind;
        this.c = eventTime;
        this.d = loadEventInfo;
        this.f = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 uses the exoplayer2 types; any other value, not only 1, uses the media3 types.
        switch (b) {
            case 0:
                DefaultAnalyticsCollector.e((AnalyticsListener.EventTime) c, (LoadEventInfo) d, (MediaLoadData) f, (AnalyticsListener) listener);
                break;
            default:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.V((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) c, (io.bidmachine.media3.exoplayer.source.LoadEventInfo) d, (io.bidmachine.media3.exoplayer.source.MediaLoadData) f, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) listener);
                break;
        }
    }
}
