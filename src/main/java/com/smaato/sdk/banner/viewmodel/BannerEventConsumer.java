/*
 * Turns a single incoming value into one of thirteen actions fixed by the index given at
 * construction. The actions span banner listener events, lifecycle, interstitial, rich media,
 * MRAID, viewability, VAST parsing and VAST builder setters. Each case casts the stored target and
 * the incoming value to the types that action needs, then returns. The final branch is different:
 * it reads the touch coordinates from a stored MotionEvent and passes them, together with a field
 * of the incoming value, to Objects.onNotNull.
 */
package com.smaato.sdk.banner.viewmodel;

import android.view.MotionEvent;
import android.view.View;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.InLineParser;

import java.util.List;

import touch.TouchPositionConsumer;

// Shared consumer whose action is selected by caseIndex.
public final class BannerEventConsumer implements Consumer {
    /**
     * Chooses the action. Values 0 to 11 pick a case, and all other values run the motion-event
     * branch.
     */
    public final int caseIndex;
    public final Object target;

    public BannerEventConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            // Tells the stored listener that the banner passed in has loaded.
            case 0: {
                ((BannerView.EventListener)this.target).onAdLoaded((BannerView)object);
                return;
            }
            case 1: {
                LifecycleAdapter.d((LifecycleAdapter)this.target, (Lifecycle.Observer)object);
                return;
            }
            case 2: {
                InterstitialAdActivity.a((InterstitialAdActivity)this.target, (ViewDelegateStorage)object);
                return;
            }
            case 3: {
                RichMediaAdContentView.f((RichMediaAdContentView)this.target, (com.smaato.sdk.richmedia.widget.e)object);
                return;
            }
            case 4: {
                VideoModuleInterface.C((VideoModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 5: {
                // Here the stored target is an MraidException, and the incoming value is the
                // listener paired with it.
                MraidJsProperties.b((MraidException)this.target, (ErrorListener)object);
                return;
            }
            case 6: {
                MraidPresenterImpl.i((MraidPresenterImpl)this.target, (RichMediaAdContentView)object);
                return;
            }
            case 7: {
                // The target is the ad view, and the incoming value is the tracker it is paired
                // with.
                OMTrackingRemoteSource.b((View)this.target, (ViewabilityTracker)object);
                return;
            }
            case 8: {
                ((Icon.Builder)this.target).setPxRatio((Float)object);
                return;
            }
            case 9: {
                // Pairs a stored list with an exception raised during inline parsing.
                InLineParser.l((List)this.target, (Exception)object);
                return;
            }
            case 10: {
                ((MediaFile.Builder)this.target).setMinBitrate((Integer)object);
                return;
            }
            case 11: {
                ((VastBeacon.Builder)this.target).setUri((String)object);
                return;
            }
            // Covers index 12 and any unlisted index.
            default: 
        }
        com.smaato.sdk.video.vast.vastplayer.b videoPlayerPresenter = (com.smaato.sdk.video.vast.vastplayer.b)object;
        MotionEvent motionEvent = (MotionEvent)this.target;
        // The coordinates are read when accept runs, not when the consumer is built.
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Objects.onNotNull receives field e and a TouchPositionConsumer that holds the x and y
        // values read above.
        Objects.onNotNull(videoPlayerPresenter.e, new TouchPositionConsumer(x, y));
    }
}
