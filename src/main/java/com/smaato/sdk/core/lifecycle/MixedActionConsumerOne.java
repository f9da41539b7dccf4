/*
 * Routes accept(arg) by selector to an activity pause dispatch, an interstitial impression notice,
 * a URL click callback, setters on the Ad, Icon, Linear and Verification builders, or
 * CompanionParser error collection. Target and selector are set once in the constructor, and
 * accept casts both per case, so an argument of the wrong type throws ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.CompanionParser;

import java.util.ArrayList;

public final class MixedActionConsumerOne implements Consumer {
    /**
     * Cases 0 to 6 are listed; any other value runs the default
     * Verification.Builder.setVerificationParameters branch.
     */
    public final int selector;
    public final Object target;

    public MixedActionConsumerOne(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                ActivityLifecycle.dispatchPause((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                EventListenerNotifications.notifyAdImpression((EventListenerNotifications) target, (EventListener) arg);
                break;
            }
            // The clicked URL is the bound target and the callback is the argument, so one
            // instance can notify several callbacks of the same URL.
            case 2: {
                ((RichMediaWebView.Callback) arg).onUrlClicked((String) target);
                break;
            }
            case 3: {
                Ad.Builder builder = (Ad.Builder) target;
                String str = (String) arg;
                builder.setAdType(str);
                break;
            }
            // The target must be an ArrayList; any other List type fails the cast before
            // CompanionParser runs.
            case 4: {
                CompanionParser.addParseError((ArrayList) target, (Exception) arg);
                break;
            }
            case 5: {
                Icon.Builder builder = (Icon.Builder) target;
                String str = (String) arg;
                builder.setOffset(str);
                break;
            }
            case 6: {
                Linear.Builder builder = (Linear.Builder) target;
                String str = (String) arg;
                builder.setSkipOffset(str);
                break;
            }
            default: {
                Verification.Builder builder = (Verification.Builder) target;
                String str = (String) arg;
                builder.setVerificationParameters(str);
                break;
            }
        }
    }
}
