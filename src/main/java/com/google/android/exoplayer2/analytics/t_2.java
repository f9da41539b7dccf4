/*
 * Stores a kind and two untyped values and serves, through whichever interface method is called,
 * as a VAST parse-result consumer, a lazy value or a listener-set event for either player stack.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import io.bidmachine.ApiRequest;
import io.bidmachine.utils.lazy.LazyValue;

import java.net.URLConnection;
import java.util.List;

// b selects which of the implemented callbacks this instance serves and how c and d are used.
public final class t_2 implements ListenerSet.Event, LazyValue, io.bidmachine.media3.common.util.ListenerSet.Event, NonNullConsumer {
    public final Object c;
    public final Object d;
    public final int b;

    public t_2(int kind, Object first, Object second) {
        b = kind;
        this.c = first;
        this.d = second;
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        // Kinds 3 and 4 use the array and companion parsers; any other kind treats c as a
        // Wrapper.Builder. In every branch d is cast to a List.
        switch (b) {
            case 3:
                ArrayXmlClassParser.c((List) c, (List) d, (ParseResult) obj);
                return;
            case 4:
                CompanionParser.k((Companion.Builder) c, (List) d, (ParseResult) obj);
                return;
            default:
                WrapperParser.f((Wrapper.Builder) c, (List) d, (ParseResult) obj);
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        // Ignores the kind: c must be a Throwable and d a URLConnection whenever get is called.
        return ApiRequest.a((Throwable) c, (URLConnection) d);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Kind 0 forwards TrackSelectionParameters to the exoplayer2 collector; any other kind
        // forwards d as a String to the media3 collector, so a kind built for accept takes the
        // default branch here.
        switch (b) {
            case 0:
                DefaultAnalyticsCollector.n((AnalyticsListener.EventTime) c, (TrackSelectionParameters) d, (AnalyticsListener) obj);
                break;
            default:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.o((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) c, (String) d, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                break;
        }
    }
}
