/*
 * Forwards one call per selector. The calls are AndroidX resume dispatch, an interstitial opened
 * callback, resize failure, native renderer teardown, MRAID orientation and state pushes, MRAID
 * event-listener registration, setters on the AdSystem, Companion and Tracking builders, and
 * ExtensionParser error collection. Each instance keeps the one target and selector given to its
 * constructor, and accept casts target and argument to the types the chosen case needs.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel.RendererHolder;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.parser.ExtensionParser;

import java.util.ArrayList;

public final class RendererAndResizeConsumer implements Consumer {
    /**
     * Cases 0 to 9 are listed; any other value runs the default Tracking.Builder.setOffset branch.
     */
    public final int selector;
    public final Object target;

    public RendererAndResizeConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                AndroidXLifecycle.dispatchResume((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                ((EventListener) arg).onAdOpened((InterstitialAd) target);
                break;
            }
            // The bound target is the failure message String, and the listener argument receives
            // it through onResizeFailed.
            case 2: {
                ((ResizeManager.Listener) arg).onResizeFailed((String) target);
                break;
            }
            case 3: {
                NativeAdRenderer renderer = (NativeAdRenderer) arg;
                RendererHolder holder = (RendererHolder) target;
                // The owner's nativeAdRendererRef is cleared first and only then does the
                // renderer's onDestroyView run; with the two calls swapped, onDestroyView would
                // run while the owner still holds the reference.
                holder.owner.nativeAdRendererRef.clear();
                renderer.onDestroyView();
                break;
            }
            case 4: {
                MraidInteractor.notifyAppOrientation((MraidAppOrientation) target, (MraidInteractor.Callback) arg);
                break;
            }
            case 5: {
                // The target is the new MRAID state; it is passed first, with the callback
                // argument second.
                MraidStateMachineFactory.State targetState = (MraidStateMachineFactory.State) target;
                MraidInteractor.notifyStateChanged(targetState, (MraidInteractor.Callback) arg);
                break;
            }
            case 6: {
                MraidInteractor mraidInteractor = (MraidInteractor) target;
                String str = (String) arg;
                mraidInteractor.handleAddEventListener(str);
                break;
            }
            case 7: {
                AdSystem.Builder builder = (AdSystem.Builder) target;
                String str = (String) arg;
                builder.setVersion(str);
                break;
            }
            case 8: {
                Companion.Builder builder = (Companion.Builder) target;
                // The argument must be a boxed Float; a Double or Integer argument throws
                // ClassCastException instead of being converted.
                Float f = (Float) arg;
                builder.setPxRatio(f);
                break;
            }
            case 9: {
                ExtensionParser.addParseError((ArrayList) target, (Exception) arg);
                break;
            }
            default: {
                Tracking.Builder builder = (Tracking.Builder) target;
                String str = (String) arg;
                builder.setOffset(str);
                break;
            }
        }
    }
}
