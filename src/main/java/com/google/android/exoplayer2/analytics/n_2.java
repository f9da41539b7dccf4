/*
 * One object that serves as a listener-set event for either player stack, a lazy value, a VAST
 * parse-result consumer or a subscribe source, depending on which interface method the caller
 * uses. The constructor stores a kind and two untyped values. Every callback except subscribe
 * switches on the kind and casts the values to the types its branch needs. A kind only makes sense
 * for the callback it was built for: any other kind falls to that callback's default branch.
 */
package com.google.android.exoplayer2.analytics;

import disposables.DisposableHelper;
import disposables.InterstitialPostBidListener;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import context.ConsentRequestState;

import io.bidmachine.AdRequest;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.utils.lazy.LazyValue;

import observers.LazyValueFunction;

import java.util.List;

import coroutines.DispatcherHolder;
import coroutines.GlobalScope;
import coroutines.Job;
import coroutines.LatRefreshUpdater;
import coroutines.StartMode;

import flow.Flow;

import rxbridge.FlowCollectBlock;
import rxbridge.JobCancellable;

// b selects which of the implemented callbacks this instance serves and how c_3 and d_3 are used.
public final class n_2 implements ListenerSet.Event, sources.ViewBindingProperty, LazyValue, io.bidmachine.media3.common.util.ListenerSet.Event, NonNullConsumer {

    public final Object c_3;
    public final Object d_3;
    public final int b;

    public n_2(int kind, Object first, Object second) {
        b = kind;
        this.c_3 = first;
        this.d_3 = second;
    }

    @Override // sources.ViewBindingProperty
    public void subscribe(LazyValueFunction.AnrListener emitter) {
        // Ignores the kind: c_3 must be a ConsentRequestState and d_3 a Flow. It launches a job in
        // GlobalScope on the shared dispatcher combined with c_3, running a FlowCollectBlock built
        // from d_3 and the emitter.
        Job job = LatRefreshUpdater.launch(GlobalScope.INSTANCE, DispatcherHolder.dispatcher.plus((ConsentRequestState) c_3), StartMode.ATOMIC, new FlowCollectBlock((Flow) d_3, emitter, null));
        JobCancellable cancellable = new JobCancellable(job);
        // Registers the launched job, wrapped in a JobCancellable, on the emitter through
        // DisposableHelper.set.
        DisposableHelper.set(emitter, new InterstitialPostBidListener(cancellable));
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        // Kinds 8 and 9 pass c_3 as the ad or inline builder and d_3 as a list; any other kind
        // expects two lists for the video clicks parser. For example, new n_2(9, inLineBuilder,
        // list).accept(r) calls InLineParser.n(inLineBuilder, list, r).
        switch (b) {
            case 8:
                AdParser.c((Ad.Builder) c_3, (List) d_3, (ParseResult) obj);
                return;
            case 9:
                InLineParser.n((InLine.Builder) c_3, (List) d_3, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.c((List) c_3, (List) d_3, (ParseResult) obj);
        }
    }

    @Override // io.bidmachine.utils.lazy.LazyValue
    public Object get() {
        // Kind 3 pairs an AdRequest with a LazyValue; every other kind goes to the default
        // branch's static g call with its own casts.
        switch (b) {
            case 3:
                return AdRequest.h((AdRequest) c_3, (LazyValue) d_3);
            default:
                return io.bidmachine.e.d.g((io.bidmachine.e.d) c_3, (io.bidmachine.e) d_3);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Kinds 0 and 1 go to the exoplayer2 collector with a PlaybackException or
        // DecoderCounters; 5, 6 and every other kind go to the media3 collector with media load
        // data, an Exception or a List.
        switch (b) {
            case 0:
                DefaultAnalyticsCollector.o0((AnalyticsListener.EventTime) c_3, (PlaybackException) d_3, (AnalyticsListener) obj);
                break;
            case 1:
                DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) c_3, (DecoderCounters) d_3, (AnalyticsListener) obj);
                break;
            case 5:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.a((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) c_3, (MediaLoadData) d_3, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                break;
            case 6:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.E((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) c_3, (Exception) d_3, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                break;
            default:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.i0((io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) c_3, (List) d_3, (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                break;
        }
    }
}
