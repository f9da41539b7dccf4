/*
 * One adapter that implements six callback interfaces, where each method casts the two stored
 * objects to the types its target needs and passes them to a static method. The kind field chooses
 * the target only inside get(); every other method ignores it. RateUsHelper builds one with kind 0
 * as the completion listener of a review-info request.
 */
package com.lorrafen.unity;

import android.app.Activity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import io.bidmachine.AdRequest;
import io.bidmachine.NetworkConfig;
import io.bidmachine.ads.networks.gam_dynamic.w_2;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

public final class ForwardingCallback implements OnCompleteListener,
        SynchronizationGuard.CriticalSection, LazyValue, ListenerSet.Event, CheckedFunction, NonNullConsumer
{
    /**
     * Untyped: each method casts first and second itself, so objects that don't match the method
     * actually invoked fail with ClassCastException at call time.
     */
    public final Object first;
    public final Object second;
    /**
     * Read only by get(): 2 routes to AdRequest.d, and any other value routes to w_2.d.
     */
    public final int kind;

    public ForwardingCallback(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute()
    {
        return Uploader.e((Uploader) this.first, (Iterable) this.second);
    }

    @Override
    public Object get()
    {
        switch (this.kind)
        {
            case 2:
                return AdRequest.d((NetworkConfig) this.first, (String) this.second);
            default:
                return w_2.d((w_2) this.first, (String) this.second);
        }
    }

    @Override
    public void invoke(Object obj)
    {
        // The argument is the listener being notified; the stored pair supplies the event time and
        // the video size.
        DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.first, (VideoSize) this.second,
                (AnalyticsListener) obj);
    }

    @Override
    public void onComplete(Task request)
    {
        // Reached from ShowRateUsDialog, where first is the ReviewManager and second the Activity.
        RateUsHelper.onReviewRequestComplete((ReviewManager) this.first, (Activity) this.second, request);
    }

    @Override
    public void accept(Object obj)
    {
        ParseResult parseResult = (ParseResult) obj;
        InLineParser.m((List) this.first, (List) this.second, parseResult);
    }

    @Override
    public Object apply(Object obj)
    {
        return CheckedFunctionUtils.b((CheckedFunction) this.first, (CheckedFunction) this.second, obj);
    }
}
