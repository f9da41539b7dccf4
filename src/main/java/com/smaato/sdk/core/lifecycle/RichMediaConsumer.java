/*
 * Pairs a captured target with one of twelve actions, picked by classId, and runs that action on
 * each value given to accept. The actions cover dispatching process start on a Handler,
 * registering a viewability plugin, and TTL-expiry events for interstitial and rewarded ads.
 * Others cover MRAID and HTML flag helpers, several VAST builder setters, and reporting playback
 * readiness.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoSurfaceController;

import java.util.List;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class RichMediaConsumer implements Consumer {
    public final int classId;
    /**
     * Set once. The cast applied to it depends on classId, so the pairing of target and id is
     * fixed when the object is constructed.
     */
    public final Object target;

    public RichMediaConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                // The Handler comes in as the value and the lifecycle owner is captured, so the
                // same owner can be scheduled on whichever handler is supplied.
                ProcessLifecycleOwner.dispatchStartOnHandler((ProcessLifecycleOwner) target, (Handler) obj);
                return;
            case 1:
                DiOMLayer.registerPlugin((DiRegistry) target, (ViewabilityPlugin) obj);
                return;
            case 2:
                ((EventListener) target).onAdTTLExpired((InterstitialAd) obj);
                return;
            case 3:
                RewardedAdEventListenerNotifications.notifyTtlExpired((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) obj);
                return;
            case 4:
                MraidPresenterImpl.passToConsumer((Whatever) target, (Consumer) obj);
                return;
            // The captured StringBuilder is changed in place. Calling accept again appends to the
            // same text and does not start a new one.
            case 5:
                RichMediaHtmlUtils.appendFlag((StringBuilder) target, (Boolean) obj);
                return;
            case 6:
                ((Companion.Builder) target).setTrackingEvents((List) obj);
                return;
            case 7:
                ((Icon.Builder) target).setYPosition((String) obj);
                return;
            case 8:
                ((JavaScriptResource.Builder) target).setUri((String) obj);
                return;
            case 9:
                ((MediaFile.Builder) target).setApiFramework((String) obj);
                return;
            case 10:
                ((Wrapper.Builder) target).setFallbackOnNoAd((Boolean) obj);
                return;
            // Duration and volume are read from the captured player when accept runs, not when the
            // consumer is built, so each call reports the current values. Java evaluates the
            // arguments left to right, so duration is read first.
            default:
                VideoSurfaceController.PlaybackListener playbackListener = (VideoSurfaceController.PlaybackListener) obj;
                VideoPlayer videoPlayer = (VideoPlayer) target;
                playbackListener.onPlaybackReady(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
                return;
        }
    }
}
