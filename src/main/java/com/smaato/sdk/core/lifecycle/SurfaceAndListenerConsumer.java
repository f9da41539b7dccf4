/*
 * Maps the selector to one action: an activity stop dispatch, interstitial load and rewarded click
 * notices, an MRAID default-position push, AdParser and InLineParser error collection, setters on
 * the Companion and StaticResource builders, or a surface-destroyed callback. The constructor
 * fixes target and selector, and accept casts both per case.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public final class SurfaceAndListenerConsumer implements Consumer {
    /**
     * Cases 0 to 7 are listed; any other value, negatives included, runs the default
     * surface-destroyed branch.
     */
    public final int selector;
    public final Object target;

    public SurfaceAndListenerConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                ActivityLifecycle.dispatchStop((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                EventListenerNotifications.notifyAdLoaded((EventListenerNotifications) target, (EventListener) arg);
                break;
            }
            case 2: {
                RewardedAdEventListenerNotifications.notifyAdClicked((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) arg);
                break;
            }
            case 3: {
                MraidInteractor.notifyDefaultPosition((Rect) target, (MraidInteractor.Callback) arg);
                break;
            }
            case 4: {
                // The target has to be an ArrayList; other List types fail the cast.
                AdParser.addParseError((ArrayList) target, (Exception) arg);
                break;
            }
            case 5: {
                Companion.Builder builder = (Companion.Builder) target;
                String str = (String) arg;
                builder.setId(str);
                break;
            }
            case 6: {
                // Unlike the AdParser case, this one accepts any List target, not only an
                // ArrayList.
                List list = (List) target;
                InLineParser.addParseError(list, (Exception) arg);
                break;
            }
            case 7: {
                StaticResource.Builder builder = (StaticResource.Builder) target;
                String str = (String) arg;
                builder.setUri(str);
                break;
            }
            default: {
                VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener) arg;
                // The surface is read from the holder when accept runs, not when the consumer is
                // constructed.
                Surface surface = ((SurfaceHolder) target).getSurface();
                // When getSurface() returns null the listener is not called at all, so
                // onSurfaceDestroyed only ever receives a non-null Surface from here.
                if (surface != null) {
                    listener.onSurfaceDestroyed(surface);
                }
                break;
            }
        }
    }
}
