/*
 * Applies each value given to accept to a captured target, with the action selected by classId
 * from ten choices. These include dispatching a created event to a lifecycle observer, detaching a
 * rich media view, applying a resize manager, and registering rewarded dependencies. Others report
 * an MRAID error, fill icon, inline, media file and beacon builders, and attach a video surface.
 */
package com.smaato.sdk.core.lifecycle;

import android.view.Surface;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSurfaceController;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class VastRenderConsumer implements Consumer {
    public final int classId;
    /**
     * Captured once. Its required type changes with classId; for example, case 4 expects an
     * MraidException and case 7 a MediaFile.Builder.
     */
    public final Object target;

    public VastRenderConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                LifecycleAdapter.dispatchCreated((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                NativeAdRendererImpl.detachRichMediaView((NativeAdRendererImpl) target, (RichMediaAdContentView) obj);
                return;
            case 2:
                RichMediaAdContentView.applyResizeManager((RichMediaAdContentView) target, (ResizeManager) obj);
                return;
            case 3:
                RewardedAdsModuleInterface.registerRewardedDependencies((RewardedAdsModuleInterface) target, (DiRegistry) obj);
                return;
            case 4:
                // The error is captured and the listener arrives per call, so the same exception
                // can be reported to each listener passed in.
                MraidJsProperties.notifyError((MraidException) target, (ErrorListener) obj);
                return;
            case 5:
                ((Icon.Builder) target).setApiFramework((String) obj);
                return;
            case 6:
                ((InLine.Builder) target).setAdServingId((String) obj);
                return;
            case 7:
                ((MediaFile.Builder) target).setBitrate((Integer) obj);
                return;
            case 8:
                ((VastBeacon.Builder) target).setId((String) obj);
                return;
            // Any classId other than 0 to 8 attaches the captured Surface to the controller
            // received.
            default:
                VideoPlayerView.attachSurface((Surface) target, (VideoSurfaceController) obj);
                return;
        }
    }
}
