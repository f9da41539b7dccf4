/*
 * Dispatches accept to one of eight actions selected by the index fixed at construction. The cases
 * handle a banner ad response, a rewarded CSM loader helper, video module registry setup, an HTML
 * string helper, VAST builder setters and binding a VAST video player view. Any other index passes
 * a String and a web view client callback to a helper.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.util.HashMap;

// Shared consumer whose action is selected by caseIndex.
public final class BannerResponseConsumer implements Consumer {
    public final int caseIndex;
    public final Object target;

    public BannerResponseConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Each case casts the stored target and the incoming value before the call, so a wrong
        // pairing throws ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                BannerViewModel.h((BannerViewModel)this.target, (AdResponse)object);
                return;
            }
            case 1: {
                // The argument order is reversed here: the incoming String comes first and the
                // stored map second.
                RewardedCsmAdLoader.b((String)object, (HashMap)this.target);
                return;
            }
            case 2: {
                VideoModuleInterface.r((VideoModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 3: {
                // The target is the StringBuilder being built, and the incoming Integer is passed
                // to the helper along with it.
                RichMediaHtmlUtils.b((StringBuilder)this.target, (Integer)object);
                return;
            }
            case 4: {
                ((AdParameters.Builder)this.target).setXmlEncoded((Boolean)object);
                return;
            }
            case 5: {
                ((MediaFile.Builder)this.target).setFileSize((Integer)object);
                return;
            }
            case 6: {
                VastVideoPlayerPresenter.c((VastVideoPlayerPresenter)this.target, (VastVideoAdPlayerView)object);
                return;
            }
            // Index 7 and any unlisted index arrive here.
            default: 
        }
        BaseWebViewClient.a((String)this.target, (BaseWebViewClient.WebViewClientCallback)object);
    }
}
