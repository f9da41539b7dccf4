/*
 * Applies each value passed to accept to a target captured at construction, through one of fifteen
 * actions selected by classId. The branches include dispatching a stop event to a lifecycle
 * observer, wiring click and URL handling, MRAID callbacks, and registering player dependencies.
 * Most branches fill a VAST model builder or add to a parse error list. The captured target and
 * the incoming value must match the types the chosen branch casts to.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

import java.util.LinkedList;
import java.util.List;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class LifecycleTaggedConsumer implements Consumer {
    public final int classId;
    /**
     * Held for the object's lifetime. For builder branches it is the builder that accumulates
     * parsed fields across repeated accept calls.
     */
    public final Object target;

    public LifecycleTaggedConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                LifecycleAdapter.dispatchStopped((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ImageAdContentView.setClickListener((View) target, (View.OnClickListener) obj);
                return;
            case 2:
                SmaatoSdkViewModel.handleUrl((SmaatoSdkViewModel) target, (String) obj);
                return;
            case 3:
                ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) obj);
                return;
            case 4:
                VideoModuleInterface.registerPlayerDependencies((VideoModuleInterface) target, (DiRegistry) obj);
                return;
            // Here the LinkedList being filled arrives as the value and the Tracking is captured,
            // the opposite of case 10, where the captured object is the list.
            case 5:
                VastEventTrackerCreator.addTrackingEvent((Tracking) target, (LinkedList) obj);
                return;
            case 6:
                MraidInteractor.processPlacementType((PlacementType) target, (MraidInteractor.Callback) obj);
                return;
            // The MRAID interactor is the receiver here. A null target throws NullPointerException
            // before any video URL is handled.
            case 7:
                ((MraidInteractor) target).handlePlayVideo((String) obj);
                return;
            case 8:
                ((Advertiser.Builder) target).setName((String) obj);
                return;
            case 9:
                ((Companion.Builder) target).setAssetHeight((Float) obj);
                return;
            case 10:
                // Collects the incoming exception into the captured list, so one list can gather
                // several errors from one parse.
                IconClicksParser.addParseError((List) target, (Exception) obj);
                return;
            case 11:
                ((InLine.Builder) target).setDescription((String) obj);
                return;
            case 12:
                ((MediaFile.Builder) target).setHeight((Float) obj);
                return;
            case 13:
                ((UniversalAdId.Builder) target).setIdValue((String) obj);
                return;
            // Reached by classId 14 and by any other unmatched value, which sets the
            // ViewableImpression id.
            default:
                ((ViewableImpression.Builder) target).setId((String) obj);
                return;
        }
    }
}
