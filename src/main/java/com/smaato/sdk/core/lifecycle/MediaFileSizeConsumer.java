/*
 * Applies the value given to accept to a target captured at construction, with the action chosen
 * from seven by classId. The branches cover the lifecycle start dispatch, attaching a rich media
 * view to the native renderer, registering VAST dependencies, and MRAID URL and visibility
 * handling. They also set companion and media file fields on VAST builders.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Shared consumer: {@code classId} selects the action, {@code target} is the captured value.
 */
public final class MediaFileSizeConsumer implements Consumer {
    public final int classId;
    /**
     * Its type must fit the branch classId selects. For example, classId 3 expects a String, and
     * any other type causes a ClassCastException on accept.
     */
    public final Object target;

    public MediaFileSizeConsumer(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                LifecycleAdapter.dispatchStarted((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                NativeAdRendererImpl.attachRichMediaView((NativeAdRendererImpl) target, (RichMediaAdContentView) obj);
                return;
            case 2:
                VideoModuleInterface.registerVastDependencies((VideoModuleInterface) target, (DiRegistry) obj);
                return;
            // The captured target is the URL string, and the MRAID callback arrives per call, so
            // one URL can be delivered to several callbacks.
            case 3:
                MraidInteractor.processUrl((String) target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                MraidPresenterImpl.handleVisibilityChange((MraidPresenterImpl) target, (Boolean) obj);
                return;
            case 5:
                ((Companion.Builder) target).setExpandedHeight((Float) obj);
                return;
            // Every classId other than 0 to 5 sets the media file id, so target must be a
            // MediaFile.Builder.
            default:
                ((MediaFile.Builder) target).setId((String) obj);
                return;
        }
    }
}
