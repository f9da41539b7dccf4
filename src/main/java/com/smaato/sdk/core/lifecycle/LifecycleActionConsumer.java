/*
 * Calls one of four parameterless-style actions on the object given to accept, chosen by classId.
 * These are the last-activity-stopped lifecycle callback, a load-success notification, an
 * impression track, and a video-resumed event. No target is captured, so each call acts only on
 * its argument.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

/**
 * Shared consumer whose action is selected by {@code classId}.
 */
public final class LifecycleActionConsumer implements Consumer {
    /**
     * Fixed by the constructor. Values 0 to 2 pick their branch, and anything else goes to the
     * VAST player resume default.
     */
    public final int classId;

    public LifecycleActionConsumer(int i) {
        this.classId = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 1:
                SmaatoSdkRepository.notifyLoadSuccess((Consumer) obj);
                return;
            case 2:
                ((ViewabilityTracker) obj).trackImpression();
                return;
            // A negative or out-of-range classId also lands here and calls onResumed.
            default:
                ((VastVideoPlayer.EventListener) obj).onResumed();
                return;
        }
    }
}
