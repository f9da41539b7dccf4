/*
 * Follows the same pattern as the other selector consumers: the constructor stores a target and a
 * selector, and accept(arg) casts both per case and forwards one call. The cases cover AndroidX
 * start dispatch, interstitial close notices, native ad errors, MRAID method dispatch, list
 * merging, VAST builder setters, video skip-button sizing and interstitial module registration. A
 * target or argument of the wrong type makes accept throw ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;

import java.util.List;

public final class CloseAndTrackingConsumer implements Consumer {
    /**
     * Cases 0 to 10 are listed; any other value, negatives included, runs the default interstitial
     * module registration with a DiRegistry argument.
     */
    public final int selector;
    public final Object target;

    public CloseAndTrackingConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                AndroidXLifecycle.dispatchStart((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            // The interstitial ad is the bound target and the listener is the argument, so one
            // instance can be given several listeners for the same ad; a null listener fails with
            // NullPointerException.
            case 1: {
                ((EventListener) arg).onAdClosed((InterstitialAd) target);
                break;
            }
            case 2: {
                EventListenerNotifications.notifyAdClosed((EventListenerNotifications) target, (EventListener) arg);
                break;
            }
            case 3: {
                NativeAdViewModel.handleAdError((NativeAdViewModel) target, (Throwable) arg);
                break;
            }
            case 4: {
                // The target here is the method name as a String, not an object; the BiConsumer
                // argument is passed along with it unchanged.
                MraidJsMethods.dispatchMethod((String) target, (BiConsumer) arg);
                break;
            }
            case 5: {
                MraidPresenterImpl.handleContentView((MraidPresenterImpl) target, (RichMediaAdContentView) arg);
                break;
            }
            case 6: {
                // Appends every element of the argument list to the target list, in the argument's
                // order; the target must accept additions, and a null argument list makes addAll
                // throw NullPointerException.
                List list = (List) target;
                List list2 = (List) arg;
                list.addAll(list2);
                break;
            }
            case 7: {
                Companion.Builder builder = (Companion.Builder) target;
                String str = (String) arg;
                builder.setAdSlotID(str);
                break;
            }
            case 8: {
                MediaFile.Builder builder = (MediaFile.Builder) target;
                Delivery delivery = (Delivery) arg;
                builder.setDelivery(delivery);
                break;
            }
            case 9: {
                Tracking.Builder builder = (Tracking.Builder) target;
                VastEvent vastEvent = (VastEvent) arg;
                builder.setVastEvent(vastEvent);
                break;
            }
            case 10: {
                VideoSettings settings = (VideoSettings) arg;
                VideoPlayerView videoPlayerView = (VideoPlayerView) target;
                // The skip button is sized from the settings' closeButtonSize field; for a
                // closeButtonSize of 40 the view gets setSkipButtonSize(40).
                int i = settings.closeButtonSize;
                videoPlayerView.setSkipButtonSize(i);
                break;
            }
            default: {
                InterstitialModuleInterface.registerModuleDependencies((InterstitialModuleInterface) target, (DiRegistry) arg);
                break;
            }
        }
    }
}
