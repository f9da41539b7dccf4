/*
 * Dispatches by selector to one of these: an AndroidX create dispatch, view visibility handling,
 * CSM parameter insertion, interstitial error handling, VAST tracker registration, browser click
 * forwarding, MRAID expand, setters on the Advertiser and MediaFile builders, or IconClicksParser
 * and ViewableImpressionParser error collection. Target and selector come from the constructor,
 * and accept casts both per case and makes one call.
 */
package com.smaato.sdk.core.lifecycle;

import android.content.Intent;
import android.view.View;

import com.smaato.sdk.banner.view.PairedActionConsumer;
import com.smaato.sdk.core.browser.BrowserClickHandler;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class VisibilityAndTrackingConsumer implements Consumer {
    /**
     * Cases 0 to 9 are listed; any other value runs the default ViewableImpressionParser branch.
     */
    public final int selector;
    public final Object target;

    public VisibilityAndTrackingConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                AndroidXLifecycle.dispatchCreate((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                ViewVisibilityObserver.handleViewVisibility((ViewVisibilityObserver) target, (View) arg);
                break;
            }
            case 2: {
                // The argument order is reversed relative to the fields: the String argument comes
                // first and the bound HashMap target second.
                InterstitialCsmAdLoader.putParameter((String) arg, (HashMap) target);
                break;
            }
            case 3: {
                InterstitialAdBaseViewModel.handleError((InterstitialAdBaseViewModel) target, (Throwable) arg);
                break;
            }
            case 4: {
                // The Tracking is the bound target and the LinkedList argument is the collection
                // given to addTracking, so one tracking entry can be offered to several lists.
                VastEventTrackerCreator.addTracking((Tracking) target, (LinkedList) arg);
                break;
            }
            case 5: {
                Intent intent = (Intent) arg;
                BrowserClickHandler.ClickListener clickListener = (BrowserClickHandler.ClickListener) target;
                // Builds a PairedActionConsumer with the selector 1 first, then the click listener
                // and the intent; this order differs from these classes, whose constructors take
                // the target first. That consumer and the owner's listener go to
                // Objects.onNotNull.
                Objects.onNotNull(clickListener.owner.listener, new PairedActionConsumer(1, clickListener, intent));
                break;
            }
            case 6: {
                ((MraidInteractor) target).handleExpand((String) arg);
                break;
            }
            case 7: {
                Advertiser.Builder builder = (Advertiser.Builder) target;
                String str = (String) arg;
                builder.setId(str);
                break;
            }
            case 8: {
                IconClicksParser.addParseError((ArrayList) target, (Exception) arg);
                break;
            }
            case 9: {
                MediaFile.Builder builder = (MediaFile.Builder) target;
                String str = (String) arg;
                builder.setType(str);
                break;
            }
            default: {
                // Any List target works here, unlike the IconClicksParser case, which needs an
                // ArrayList.
                List list = (List) target;
                ViewableImpressionParser.addParseError(list, (Exception) arg);
                break;
            }
        }
    }
}
