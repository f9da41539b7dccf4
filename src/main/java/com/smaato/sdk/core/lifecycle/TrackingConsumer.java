/*
 * Runs one of thirteen actions on a captured target and the value given to accept, with the action
 * chosen by classId. The actions cover dispatching process stop on a Handler, impression and close
 * events for interstitial and rewarded ads, and volume change notice from the system media player.
 * Others cover MRAID updates, HTML appending, registering an ad view with a viewability tracker,
 * and VAST builder or parse error updates.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;
import android.view.View;

import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer;

import java.util.List;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class TrackingConsumer implements Consumer {
    public final int classId;
    /**
     * Captured at construction. In builder branches it is the object that the incoming value is
     * written into.
     */
    public final Object target;

    public TrackingConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                ProcessLifecycleOwner.dispatchStopOnHandler((ProcessLifecycleOwner) target, (Handler) obj);
                return;
            case 1:
                ((EventListener) target).onAdImpression((InterstitialAd) obj);
                return;
            case 2:
                SystemMediaPlayer.notifyVolumeChanged((SystemMediaPlayer) target, (VideoPlayer.OnVolumeChangeListener) obj);
                return;
            // The rewarded EventListener needs its full name, because the imported simple name
            // refers to the interstitial listener used in case 1.
            case 3:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClosed((RewardedInterstitialAd) obj);
                return;
            case 4:
                MraidInteractor.processInteractorUpdate((MraidInteractor) target, (MraidInteractor.Callback) obj);
                return;
            case 5:
                // The argument order is reversed compared with most branches here. The incoming
                // string goes first and the captured StringBuilder second, and the builder
                // receives the appended text.
                RichMediaHtmlUtils.appendTo((String) obj, (StringBuilder) target);
                return;
            case 6:
                // The captured view and a tracker received per call are passed together, so one
                // view can be registered with more than one tracker.
                OMTrackingRemoteSource.registerAdView((View) target, (ViewabilityTracker) obj);
                return;
            case 7:
                ((Category.Builder) target).setCategoryCode((String) obj);
                return;
            case 8:
                CompanionParser.addParseError((List) target, (Exception) obj);
                return;
            case 9:
                ((Icon.Builder) target).setXPosition((String) obj);
                return;
            case 10:
                ((JavaScriptResource.Builder) target).setBrowserOptional((String) obj);
                return;
            case 11:
                ((MediaFile.Builder) target).setMaintainAspectRatio((Boolean) obj);
                return;
            // All unmatched classId values, from 12 upward and negatives, set allowMultipleAds on
            // a captured Wrapper.Builder.
            default:
                ((Wrapper.Builder) target).setAllowMultipleAds((Boolean) obj);
                return;
        }
    }
}
