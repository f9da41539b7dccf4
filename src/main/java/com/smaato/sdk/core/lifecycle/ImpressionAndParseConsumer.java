/*
 * Dispatches a Consumer call by selector to one of these: an activity resume dispatch, an
 * interstitial impression callback, video module DI registration, native ad response handling, a
 * rewarded load notice, parse-error collection, or the Extension builder's type setter. The
 * constructor fixes target and selector, and accept(arg) casts both as its case requires.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class ImpressionAndParseConsumer implements Consumer {
    /**
     * Cases 0 to 5 are listed; every other value, negatives included, runs the default
     * Extension.Builder.setType branch.
     */
    public final int selector;
    public final Object target;

    public ImpressionAndParseConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                ActivityLifecycle.dispatchResume((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                ((EventListener) arg).onAdImpression((InterstitialAd) target);
                break;
            }
            case 2: {
                VideoModuleInterface.registerModuleDependencies((VideoModuleInterface) target, (DiRegistry) arg);
                break;
            }
            case 3: {
                NativeAdViewModel.handleAdResponse((NativeAdViewModel) target, (AdResponse) arg);
                break;
            }
            case 4: {
                RewardedAdEventListenerNotifications.notifyAdLoaded((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) arg);
                break;
            }
            case 5: {
                // Casting null succeeds, so whether a null ParseError gets stored depends on the
                // target list's add method.
                List list = (List) target;
                ParseError parseError = (ParseError) arg;
                list.add(parseError);
                break;
            }
            default: {
                Extension.Builder builder = (Extension.Builder) target;
                String str = (String) arg;
                builder.setType(str);
                break;
            }
        }
    }
}
