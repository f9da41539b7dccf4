/*
 * Picks one of four callbacks by selector. These are an activity destroy dispatch, an interstitial
 * or rewarded listener callback in which the listener is the bound target and the ad is the
 * argument, or an ad-violation report to a RichMediaWebView callback.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class ListenerActionConsumer implements Consumer {
    /**
     * Values other than 0, 1 and 2 run the default rewarded onAdStarted branch.
     */
    public final int selector;
    public final Object target;

    public ListenerActionConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                ActivityLifecycle.dispatchDestroy((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                ((EventListener) target).onAdLoaded((InterstitialAd) arg);
                break;
            }
            case 2: {
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) arg;
                // The violation type is the fixed text "AUTO_REDIRECT", and the bound target
                // String is passed as its second argument.
                String str = (String) target;
                callback.onAdViolation("AUTO_REDIRECT", str);
                break;
            }
            default: {
                ((com.smaato.sdk.rewarded.EventListener) target).onAdStarted((RewardedInterstitialAd) arg);
                break;
            }
        }
    }
}
