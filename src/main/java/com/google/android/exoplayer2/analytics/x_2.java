/*
 * Holds two untyped values and no kind field, so the called method alone fixes their meaning: a
 * Companion.Builder and a list for accept, a c.a_2 and a BMError for get, or an event time and
 * DecoderCounters for invoke.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import io.bidmachine.displays.c;
import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

public final class x_2 implements ListenerSet.Event, LazyValue, NonNullConsumer {
    public final Object b;
    public final Object c_3;

    /**
     * Values are stored unchecked; building with one method's pair and calling another method
     * throws ClassCastException at the cast.
     */
    public x_2(Object first, Object second) {
        this.b = first;
        this.c_3 = second;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        CompanionParser.j((Companion.Builder) this.b, (List) this.c_3, (ParseResult) obj);
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        return c.a_2.c((c.a_2) this.b, (BMError) this.c_3);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.b, (DecoderCounters) this.c_3, (AnalyticsListener) listener);
    }
}
