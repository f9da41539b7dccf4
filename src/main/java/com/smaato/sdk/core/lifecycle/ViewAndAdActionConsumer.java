/*
 * Switches on the selector to run one of twelve actions. They are an activity create dispatch,
 * interstitial TTL-expiry and opened callbacks, a rewarded close notice, an MRAID current-position
 * push, StaticResource list building, setters on the InLine and StaticResource builders,
 * LinearParser error collection, surface-ready notices, and an animated view show. Target and
 * selector are fixed at construction, and accept casts both for the chosen case.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.vastplayer.VastPlayerListener;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.ArrayList;
import java.util.List;

public final class ViewAndAdActionConsumer implements Consumer {
    /**
     * Cases 0 to 10 are listed; any other value runs the default AnimationHelper.showWithAnim
     * branch.
     */
    public final int selector;
    public final Object target;

    public ViewAndAdActionConsumer(Object target, int selector) {
        this.selector = selector;

        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0: {
                ActivityLifecycle.dispatchCreate((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            }
            case 1: {
                ((EventListener) arg).onAdTTLExpired((InterstitialAd) target);
                break;
            }
            // The roles are reversed from case 1: here the listener is the bound target and the ad
            // is the argument.
            case 2: {
                ((EventListener) target).onAdOpened((InterstitialAd) arg);
                break;
            }
            case 3: {
                RewardedAdEventListenerNotifications.notifyAdClosed((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) arg);
                break;
            }
            case 4: {
                MraidInteractor.notifyCurrentPosition((Rect) target, (MraidInteractor.Callback) arg);
                break;
            }
            case 5: {
                List list = (List) target;
                StaticResource staticResource = (StaticResource) arg;
                list.add(staticResource);
                break;
            }
            case 6: {
                InLine.Builder builder = (InLine.Builder) target;
                String str = (String) arg;
                builder.setAdTitle(str);
                break;
            }
            // The target must be an ArrayList; any other List fails the cast.
            case 7: {
                LinearParser.addParseError((ArrayList) target, (Exception) arg);
                break;
            }
            case 8: {
                StaticResource.Builder builder = (StaticResource.Builder) target;
                StaticResource.CreativeType creativeType = (StaticResource.CreativeType) arg;
                builder.setCreativeType(creativeType);
                break;
            }
            case 9: {
                // In this case the Surface is already fixed at construction, while case 10 reads
                // it from a SurfaceHolder when accept runs.
                Surface surface = (Surface) target;
                VastPlayerListener vastPlayerListener = (VastPlayerListener) arg;
                VideoPlayerView.notifySurfaceAvailable(surface, vastPlayerListener);
                break;
            }
            case 10: {
                VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener) arg;
                SurfaceHolder surfaceHolder = (SurfaceHolder) target;
                Surface surface = surfaceHolder.getSurface();
                // No callback is made when the holder has no surface, so the listener never sees a
                // null Surface.
                if (surface != null) {
                    // The frame size comes from the same holder; for a frame of 1280 by 720 the
                    // listener gets width 1280 and height 720.
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    listener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                }
                break;
            }
            // The AnimationHelper is the bound target and the VastElementView to show is the
            // argument.
            default: {
                ((AnimationHelper) target).showWithAnim((VastElementView) arg);
                break;
            }
        }
    }
}
