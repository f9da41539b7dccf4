/*
 * Bundles a type tag with two captured values so one small object can act as a future resolver, a
 * listener-set event, a lazy value or a consumer. Each interface method casts the captured values
 * to the parameter types of one helper and forwards the call. Only get() reads the tag.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.explorestack.protobuf.MessageOrBuilder;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import io.bidmachine.BidMachineAd;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;
import io.bidmachine.y0_2;

import java.util.List;

import coroutines.DeferredResult;

public final class a_2 implements CallbackToFutureAdapter.Resolver, ListenerSet.Event, LazyValue, NonNullConsumer {
    /**
     * Read only by get(). The value 1 selects the BidMachineAd path, and any other value selects
     * the y0_2 path. The other three methods ignore it.
     */
    public final int b;
    public final Object c;
    public final Object d;

    public a_2(int type, Object targetFuture, Object completer) {
        this.b = type;
        this.c = targetFuture;
        this.d = completer;
    }

    /**
     * Passes the adapter's completer, together with the captured deferred result and the extra
     * value, to the coroutine adapter. If c is not a DeferredResult, the cast throws
     * ClassCastException here, not at construction.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Object result;
        result = CoroutineAdapterKt.a((DeferredResult) this.c, this.d, completer);
        return result;
    }

    @Override
    public Object get() {
        switch (this.b) {
            case 1:
                return BidMachineAd.a((BidMachineAd) this.c, (String) this.d);
            default:
                return y0_2.a((String) this.c, (MessageOrBuilder) this.d);
        }
    }

    /**
     * c must be a Wrapper.Builder and d a List. The incoming parse result becomes the third
     * argument.
     */
    @Override
    public void accept(Object obj) {
        final Wrapper.Builder builder = (Wrapper.Builder) this.c;
        WrapperParser.b(builder, (List) this.d, (ParseResult) obj);
    }

    /**
     * c is read as the event time and d as the track set. The listener arrives as the argument.
     */
    @Override
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.c, (Tracks) this.d, (AnalyticsListener) obj);
    }
}
