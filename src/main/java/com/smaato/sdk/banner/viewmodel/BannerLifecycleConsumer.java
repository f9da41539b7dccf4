/*
 * Performs one of thirteen actions fixed by the index given at construction. They include listener
 * notifications for TTL expiry, lifecycle, repository error and module registry helpers, MRAID
 * helpers and VAST builder setters. Two cases carry their own logic: case 7 runs the incoming
 * Runnable and then calls schedule on the stored entry's outer scheduler, and case 11 attaches a
 * video player view to a presenter. Every other index, including any value beyond 11, sends a
 * String and a listener to a VAST element presenter helper.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.lang.ref.WeakReference;

// Shared consumer whose action is selected by caseIndex.
public final class BannerLifecycleConsumer implements Consumer {
    /**
     * Values 0 to 11 pick a case, and anything else falls through to the final helper call.
     */
    public final int caseIndex;
    public final Object target;

    public BannerLifecycleConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            // The banner listener is told that the banner's TTL has expired.
            case 0: {
                ((BannerView.EventListener)this.target).onAdTTLExpired((BannerView)object);
                return;
            }
            case 1: {
                ViewLifecycle.a((ViewLifecycle)this.target, (Lifecycle.Observer)object);
                return;
            }
            case 2: {
                SmaatoSdkRepository.k((Consumer)this.target, (Throwable)object);
                return;
            }
            case 3: {
                InterstitialAdActivity.c((InterstitialAdActivity)this.target, (Boolean)object);
                return;
            }
            case 4: {
                EventListenerNotifications.g((EventListenerNotifications)this.target, (EventListener)object);
                return;
            }
            case 5: {
                VideoModuleInterface.j((VideoModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            // The same event for a rewarded ad, sent through the rewarded listener type.
            case 6: {
                ((com.smaato.sdk.rewarded.EventListener)this.target).onAdTTLExpired((RewardedInterstitialAd)object);
                return;
            }
            // The action runs first and scheduling follows, so if run throws, the schedule call is
            // skipped.
            case 7: {
                RepeatableActionScheduler.a scheduledAction = (RepeatableActionScheduler.a)this.target;
                Runnable runnable = (Runnable)object;
                runnable.run();
                scheduledAction.outer.schedule();
                return;
            }
            case 8: {
                MraidInteractor.u((MraidAudioVolumeLevel)this.target, (MraidInteractor.Callback)object);
                return;
            }
            case 9: {
                ((AdParameters.Builder)this.target).setParameters((String)object);
                return;
            }
            case 10: {
                ((CompanionAds.Builder)this.target).setRequired((CompanionAds.Required)object);
                return;
            }
            // Wires the view and the presenter in both directions. The presenter keeps only a weak
            // reference, so it does not keep the view alive, while the view gets a direct
            // reference to the presenter.
            case 11: {
                VideoPlayerView videoPlayerView = (VideoPlayerView)object;
                com.smaato.sdk.video.vast.vastplayer.b presenter = (com.smaato.sdk.video.vast.vastplayer.b)this.target;
                presenter.g = new WeakReference<VideoPlayerView>(videoPlayerView);
                videoPlayerView.setVideoPlayerPresenter(presenter);
                // The mute icon state is true only when the volume is exactly 0.0f, so 0.01f
                // counts as unmuted.
                videoPlayerView.changeMuteIcon(presenter.a.getCurrentVolume() == 0.0f);
                com.smaato.sdk.core.lifecycle.CloseAndTrackingConsumer closeAndTrackingConsumer = new com.smaato.sdk.core.lifecycle.CloseAndTrackingConsumer(videoPlayerView, 10);
                // Objects.onNotNull receives field i and a CloseAndTrackingConsumer built with the
                // view and index 10.
                Objects.onNotNull(presenter.i, closeAndTrackingConsumer);
                return;
            }
            // Reached for index 12 and any unlisted index.
            default: 
        }
        VastElementPresenterImpl.d((String)this.target, (VastElementPresenter.Listener)object);
    }
}
