/*
 * Routes one accept call to one of nine actions, chosen by an index fixed at construction, and
 * pairs a stored target with the incoming value. Cases 0 to 3 hand both to static helpers on
 * view-model, lifecycle, rich-media and MRAID classes. Case 4 appends to a list, and the rest each
 * set one field on a VAST model builder. The index and target are final, so each instance always
 * performs the same action.
 */
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

// Shared consumer whose action is selected by caseIndex.
public final class BannerBuilderConsumer implements Consumer {
    /**
     * Chooses the branch in accept. Values 0 to 7 pick a case, and any other value runs the
     * Wrapper builder branch.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match the chosen case, or accept throws ClassCastException.
     */
    public final Object target;

    public BannerBuilderConsumer(Object object, int i) {
        this.caseIndex = i;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Each case casts both the target and the argument, so a mismatched pairing fails at the
        // cast before any side effect.
        switch (this.caseIndex) {
            case 0: {
                BannerViewModel.m((BannerViewModel)this.target, (AdRequest)object);
                return;
            }
            case 1: {
                LifecycleAdapter.a((LifecycleAdapter)this.target, (Lifecycle.Observer)object);
                return;
            }
            case 2: {
                RichMediaLightModuleInterface.o((RichMediaLightModuleInterface)this.target, (DiRegistry)object);
                return;
            }
            case 3: {
                MraidInteractor.h((MraidInteractor)this.target, (MraidInteractor.Callback)object);
                return;
            }
            // Adds the incoming value as it is, with no cast, so the list accepts any object.
            case 4: {
                ((List)this.target).add(object);
                return;
            }
            case 5: {
                ((Companion.Builder)this.target).setCompanionClickThrough((String)object);
                return;
            }
            case 6: {
                ((Icon.Builder)this.target).setWidth((Float)object);
                return;
            }
            case 7: {
                ((MediaFile.Builder)this.target).setMaxBitrate((Integer)object);
                return;
            }
            // Reached for index 8 and for any unlisted index, such as -1 or 42.
            default: 
        }
        ((Wrapper.Builder)this.target).setAdVerifications((List)object);
    }
}
