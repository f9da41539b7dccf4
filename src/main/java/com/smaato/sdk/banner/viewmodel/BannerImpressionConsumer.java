/*
 * Executes one of twelve actions, fixed by the index given at construction, against a stored
 * target and the value passed to accept. The actions cover banner and rewarded listener callbacks,
 * interstitial and browser activity helpers, rich-media and MRAID helpers, and VAST parser error
 * collection. They also cover VAST builder setters and, finally, forwarding a VAST element
 * exception to a presenter. If the index and the runtime types don't match, the cast throws
 * ClassCastException.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;

// Shared consumer whose action is selected by caseIndex.
public final class BannerImpressionConsumer implements Consumer {
    /**
     * Values 0 to 10 select a case, and every other value reaches the onError branch.
     */
    public final int caseIndex;
    public final Object target;

    public BannerImpressionConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            // Passes the banner it receives to the stored banner listener as an impression event.
            case 0: {
                ((BannerView.EventListener)this.target).onAdImpression((BannerView)object);
                return;
            }
            case 1: {
                InterstitialAdActivity.h((InterstitialAdActivity)this.target, (Boolean)object);
                return;
            }
            // The rewarded listener, a different type from the banner one, receives the reward
            // event for the ad passed in.
            case 2: {
                ((EventListener)this.target).onAdReward((RewardedInterstitialAd)object);
                return;
            }
            case 3: {
                SmaatoSdkBrowserActivity.h((SmaatoSdkBrowserActivity)this.target, (com.smaato.sdk.core.browser.a_2)object);
                return;
            }
            case 4: {
                RichMediaLightModuleInterface.l((RichMediaLightModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 5: {
                MraidInteractor.q((MraidExposureProperties)this.target, (MraidInteractor.Callback)object);
                return;
            }
            // The target is a Boolean captured at construction, paired with the consumer passed
            // in.
            case 6: {
                MraidPresenterImpl.j((Boolean)this.target, (Consumer)object);
                return;
            }
            case 7: {
                // The stored list receives the exception raised during companion ads parsing.
                CompanionAdsParser.a((ArrayList)this.target, (Exception)object);
                return;
            }
            case 8: {
                ((Creative.Builder)this.target).setId((String)object);
                return;
            }
            case 9: {
                ((Verification.Builder)this.target).setVendor((String)object);
                return;
            }
            case 10: {
                ((Wrapper.Builder)this.target).setVastAdTagUri((String)object);
                return;
            }
            // Index 11 and any unlisted index land here.
            default: 
        }
        ((VastElementPresenterImpl)this.target).onError((VastElementException)object);
    }
}
