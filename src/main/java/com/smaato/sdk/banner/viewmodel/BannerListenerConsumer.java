/*
 * Routes accept to one of eleven actions picked by the index set at construction, each pairing the
 * stored target with the incoming value. The actions include reporting a view-model error, passing
 * a repository response to a consumer, interstitial and event-listener helpers, and a rich-media
 * content view helper. Others send a rewarded click event, collect parse errors, call VAST builder
 * setters and bind a VAST element view. Indexes outside 0 to 9 send a String and a web view client
 * callback to a helper.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.ArrayList;
import java.util.List;

// Shared consumer whose action is selected by caseIndex.
public final class BannerListenerConsumer implements Consumer {
    /**
     * Fixed per instance, it selects the single action that accept performs.
     */
    public final int caseIndex;
    public final Object target;

    public BannerListenerConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            case 0: {
                BannerViewModel.g((BannerViewModel)this.target, (Throwable)object);
                return;
            }
            case 1: {
                SmaatoSdkRepository.b((Consumer)this.target, (AdResponse)object);
                return;
            }
            case 2: {
                InterstitialAdActivity.b((InterstitialAdActivity)this.target, (Boolean)object);
                return;
            }
            case 3: {
                EventListenerNotifications.k((EventListenerNotifications)this.target, (EventListener)object);
                return;
            }
            case 4: {
                RichMediaAdContentView.g((RichMediaAdContentView)this.target, (Whatever)object);
                return;
            }
            case 5: {
                ((com.smaato.sdk.rewarded.EventListener)this.target).onAdClicked((RewardedInterstitialAd)object);
                return;
            }
            // The value is cast to ParseError first, so any other type throws before the list
            // changes.
            case 6: {
                ((ArrayList)this.target).add((ParseError)object);
                return;
            }
            // The duration is passed on as the raw string.
            case 7: {
                ((Linear.Builder)this.target).setDuration((String)object);
                return;
            }
            case 8: {
                ((Wrapper.Builder)this.target).setCreatives((List)object);
                return;
            }
            case 9: {
                VastElementPresenterImpl.b((VastElementPresenterImpl)this.target, (VastElementView)object);
                return;
            }
            // Index 10 and any unlisted index arrive here.
            default: 
        }
        // In this branch the target is a String, paired with a web view client callback.
        BaseWebViewClient.e((String)this.target, (BaseWebViewClient.WebViewClientCallback)object);
    }
}
