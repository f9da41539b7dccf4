package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.ListenerSet;

import io.bidmachine.tracking.EventTrackerImpl;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

// c holds an EventTime when used as a listener event and a BMError when used as a lazy value.
public final class c0_2 implements ListenerSet.Event, LazyValue {
    /**
     * The constructor decides what c holds. Calling get on an EventTime instance, or invoke on a
     * BMError one, fails its cast.
     */
    public final Object c;
    public final int b;

    public c0_2(AnalyticsListener.EventTime eventTime, int value) {
        this.c = eventTime;
        this.b = value;
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return EventTrackerImpl.b(this.b, (BMError) this.c);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.c, this.b, (AnalyticsListener) listener);
    }

    public c0_2(int value, BMError error) {
        this.b = value;
        this.c = error;
    }
}
