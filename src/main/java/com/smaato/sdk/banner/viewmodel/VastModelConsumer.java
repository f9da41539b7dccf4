/*
 * Applies one of eleven actions, chosen by the index set at construction, to a stored target and
 * the value given to accept. Most cases fill one field of a VAST model builder or report a parsing
 * exception into a stored list. Others pass a Boolean and a consumer to a view-model helper, pass
 * a Long and a TextView to an interstitial helper, and forward a player view to a skip button
 * manager. Indexes outside 0 to 9 pass a native module and a DI registry to a helper.
 */
package com.smaato.sdk.banner.viewmodel;

import android.widget.TextView;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.util.List;

// Shared consumer whose action is selected by caseIndex.
public final class VastModelConsumer implements Consumer {
    /**
     * Values 0 to 9 select a case, and any other value reaches the native module branch.
     */
    public final int caseIndex;
    public final Object target;

    public VastModelConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        switch (this.caseIndex) {
            // The target is a Boolean fixed when this consumer was created, and the consumer
            // passed in goes to the helper with it.
            case 0: {
                BannerViewModel.o((Boolean)this.target, (Consumer)object);
                return;
            }
            case 1: {
                // The target is a Long captured at construction, and the TextView arrives through
                // accept.
                InterstitialAdActivity.f((Long)this.target, (TextView)object);
                return;
            }
            case 2: {
                ((Category.Builder)this.target).setAuthority((String)object);
                return;
            }
            case 3: {
                // The stored list receives the exception raised while parsing a companion.
                CompanionParser.e((List)this.target, (Exception)object);
                return;
            }
            case 4: {
                ((Icon.Builder)this.target).setHeight((Float)object);
                return;
            }
            case 5: {
                ((JavaScriptResource.Builder)this.target).setApiFramework((String)object);
                return;
            }
            case 6: {
                ((MediaFile.Builder)this.target).setScalable((Boolean)object);
                return;
            }
            case 7: {
                ((VastTree.Builder)this.target).setVersion((String)object);
                return;
            }
            case 8: {
                ((Wrapper.Builder)this.target).setFollowAdditionalWrappers((Boolean)object);
                return;
            }
            // Forwards the incoming player view to the manager's onVideoComplete.
            case 9: {
                ((SkipButtonVisibilityManager)this.target).onVideoComplete((VideoPlayerView)object);
                return;
            }
            // Index 10 and any unlisted index arrive here.
            default: 
        }
        NativeModuleInterface.b((NativeModuleInterface)this.target, (DiRegistry)object);
    }
}
