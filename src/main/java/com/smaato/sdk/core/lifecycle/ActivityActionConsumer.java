/*
 * Runs one of five fixed actions on whatever object it receives, with the action chosen by the
 * classId passed to the constructor, so one Consumer class can stand in for several callbacks.
 * Nothing is captured. accept casts its argument to the type its branch expects, then either calls
 * a method on it or hands it to a static helper.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Shared consumer whose action is selected by {@code classId}.
 */
public final class ActivityActionConsumer implements Consumer {
    /**
     * Set once in the constructor. Values 0 to 3 select their own branch, and every other value,
     * negatives included, runs the DI registration default.
     */
    public final int classId;

    public ActivityActionConsumer(int i) {
        this.classId = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            // The argument must be a ProcessLifecycleOwner.Listener. Any other type throws
            // ClassCastException, and null throws NullPointerException at the call.
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
                return;
            case 1:
                SmaatoSdkRepository.notifyLoadFailure((Consumer) obj);
                return;
            case 2:
                ((MraidInteractor.Callback) obj).processRestoreOriginalOrientation();
                return;
            case 3:
                ((VastElementPresenter.Listener) obj).onRenderProcessGone();
                return;
            default:
                IahbModuleInterface.registerIahbDependencies((DiRegistry) obj);
                return;
        }
    }
}
