/*
 * Dispatches each value passed to accept into a target captured at construction, with the action
 * chosen from eleven by classId. The branches cover notifying an AndroidX lifecycle observer,
 * passing a Boolean to a consumer, storing a video activity listener, and adding progress tracking
 * events. Others forward browser URL events, handle MRAID close, and fill VAST builders or parse
 * error lists.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.browser.BrowserClientHandler;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

import dispatch.StringEventConsumer;

import java.util.LinkedList;
import java.util.List;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class VastBuilderConsumer implements Consumer {
    public final int classId;
    /**
     * Fixed after construction. Some branches only read it, while others change state reached
     * through it.
     */
    public final Object target;

    public VastBuilderConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                AndroidXLifecycle.notifyObserver((AndroidXLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                SmaatoSdkViewModel.passToConsumer((Boolean) target, (Consumer) obj);
                return;
            case 2:
                // The received listener is written into the videoActivityLifecycleListener field
                // of the object held in the target's this$0. Later code reading that field sees
                // the most recent value passed in.
                SmaatoSdkViewDelegate.VideoActivityLifecycleListener videoActivityLifecycleListener = (SmaatoSdkViewDelegate.VideoActivityLifecycleListener) obj;
                ((InterstitialAdBaseDelegate.DelegateListener) target).this$0.videoActivityLifecycleListener = videoActivityLifecycleListener;
                return;
            case 3:
                VastEventTrackerCreator.addProgressTrackingEvent((Tracking) target, (LinkedList) obj);
                return;
            case 4:
                // The callback and the string are wrapped together in a StringEventConsumer. It is
                // handed to Objects.onNotNull along with the listener read from the callback's
                // this$0, so whether the event is delivered is decided there.
                String str = (String) obj;
                BrowserClientHandler.ClientCallback callback = (BrowserClientHandler.ClientCallback) target;
                Objects.onNotNull(callback.this$0.listener, new StringEventConsumer(callback, str));
                return;
            case 5:
                MraidPresenterImpl.handleCloseEvent((MraidPresenterImpl) target, (Whatever) obj);
                return;
            case 6:
                ((Companion.Builder) target).setAssetWidth((Float) obj);
                return;
            case 7:
                ((IconClicks.Builder) target).setIconClickThrough((String) obj);
                return;
            case 8:
                ((MediaFile.Builder) target).setWidth((Float) obj);
                return;
            case 9:
                ((UniversalAdId.Builder) target).setIdRegistry((String) obj);
                return;
            default:
                // Every classId outside 0 to 9 records the received exception in the captured
                // list.
                ViewableImpressionParser.addParseError((List) target, (Exception) obj);
                return;
        }
    }
}
