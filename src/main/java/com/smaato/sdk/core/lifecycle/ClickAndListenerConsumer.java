/*
 * Binds one target object and an int selector, then on accept(arg) switches on the selector to
 * cast target and arg to the pair that case expects and make one call: a lifecycle start dispatch,
 * an interstitial click notice, a rewarded load callback, an MRAID location push, or a VAST
 * builder setter. Both fields are final and set in the constructor, so one instance always runs
 * the same case.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class ClickAndListenerConsumer implements Consumer {
    /**
     * Cases 0 to 5 are listed; any other value, negatives included, falls to the default
     * MediaFile.Builder.setMediaType branch.
     */
    public final int selector;
    public final Object target;

    public ClickAndListenerConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                ActivityLifecycle.dispatchStart((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                ((EventListener) arg).onAdClicked((InterstitialAd) target);
                break;
            }
            case 2: {
                EventListenerNotifications.notifyAdClicked((EventListenerNotifications) target, (EventListener) arg);
                break;
            }
            // The roles flip here: the target is the rewarded listener and the argument is the ad,
            // unlike case 1 where the argument is the listener.
            case 3: {
                ((com.smaato.sdk.rewarded.EventListener) target).onAdLoaded((RewardedInterstitialAd) arg);
                break;
            }
            case 4: {
                MraidInteractor.notifyLocationProperties((MraidLocationProperties) target, (MraidInteractor.Callback) arg);
                break;
            }
            case 5: {
                Companion.Builder builder = (Companion.Builder) target;
                String str = (String) arg;
                builder.setApiFramework(str);
                break;
            }
            default: {
                MediaFile.Builder builder = (MediaFile.Builder) target;
                String str = (String) arg;
                builder.setMediaType(str);
                break;
            }
        }
    }
}
