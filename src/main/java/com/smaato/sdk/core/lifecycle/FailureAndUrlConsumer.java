/*
 * Forwards one call per selector: an AndroidX destroy dispatch, an interstitial load-failure
 * callback, a resize close click, MRAID URL opening, string setters on the AdSystem, Companion,
 * MediaFile and Tracking builders, and VideoClicksParser error collection. Target and selector are
 * fixed at construction, and accept(arg) casts both to the pair its case needs.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;

import java.util.ArrayList;

public final class FailureAndUrlConsumer implements Consumer {
    /**
     * Cases 0 to 7 are listed; any other value goes to the default, which adds an Exception
     * argument to an ArrayList target through VideoClicksParser.
     */
    public final int selector;
    public final Object target;

    public FailureAndUrlConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                AndroidXLifecycle.dispatchDestroy((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            // The request error is the bound target and the listener is the argument, so the same
            // error can be reported to several listeners.
            case 1: {
                ((EventListener) arg).onAdFailedToLoad((InterstitialRequestError) target);
                break;
            }
            // Reads the close button from the resize manager's resizableView when accept runs and
            // passes it to the listener's onCloseClicked.
            case 2: {
                ((ResizeManager.Listener) arg).onCloseClicked(((ResizeManager) target).resizableView.getCloseButton());
                break;
            }
            case 3: {
                MraidInteractor mraidInteractor = (MraidInteractor) target;
                String str = (String) arg;
                mraidInteractor.handleUrlOpen(str);
                break;
            }
            case 4: {
                AdSystem.Builder builder = (AdSystem.Builder) target;
                String str = (String) arg;
                builder.setServerName(str);
                break;
            }
            case 5: {
                Companion.Builder builder = (Companion.Builder) target;
                String str = (String) arg;
                builder.setRenderingMode(str);
                break;
            }
            case 6: {
                MediaFile.Builder builder = (MediaFile.Builder) target;
                String str = (String) arg;
                builder.setUrl(str);
                break;
            }
            case 7: {
                Tracking.Builder builder = (Tracking.Builder) target;
                String str = (String) arg;
                builder.setUrl(str);
                break;
            }
            default: {
                VideoClicksParser.addParseError((ArrayList) target, (Exception) arg);
                break;
            }
        }
    }
}
