/*
 * Holds one deferred callback as a Runnable: kind picks the static helper, or the wrapped
 * Runnable, that run() invokes. target and argument are cast to the types that helper expects.
 * Kind 0 differs from the rest because a failure both reaches the completer and propagates to the
 * caller. Mismatched types surface only as ClassCastException when run() executes.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;

import callbacks.MapCallback;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.inmobi.media.N0;
import com.ironsource.cl_2;
import com.ironsource.ir_2;
import com.ironsource.ku_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.pj_2;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel$a;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.k1_2;

import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.util.HashMap;

import net.pubnative.lite.sdk.viewability.ViewabilityManager;

/**
 * Runnable that dispatches a single callback invocation selected by its kind.
 */
public final class ListenerDispatcher implements Runnable {

    /**
     * 0 to 13 have their own cases; any other value, negatives included, calls
     * MapCallback.dispatch.
     */
    public final int kind;
    /**
     * Always the first parameter of the chosen helper, and for kind 0 the Runnable to execute. In
     * kinds 6 and 13 it is not an instance of the helper's own class.
     */
    public final Object target;
    /**
     * For kind 0 this must be the completer that records failures; otherwise it is the helper's
     * second parameter.
     */
    public final Object argument;

    public ListenerDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // Records the failure on the completer's outer object via setException and then
            // rethrows it, so whoever runs this also observes it. Only Exceptions are caught, not
            // Errors. Because the try body can throw only unchecked exceptions, the rethrow needs
            // no throws clause on run().
            case 0: {
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((ScheduledTaskFuture.Completer) argument).outer.setException(e);
                    throw e;
                }
                break;
            }
            case 1:
                FetchedAppSettingsManager.a((FetchedAppSettingsManager.FetchedAppSettingsCallback) target, (FetchedAppSettings) argument);
                break;
            case 2:
                DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) argument);
                break;
            case 3:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                break;
            case 4:
                cl_2.f((cl_2) target, (LevelPlayAdInfo) argument);
                break;
            case 5:
                ku_2.c((ku_2) target, (TestSuiteActivity) argument);
                break;
            case 6:
                pj_2.b((InitListener) target, (ir_2) argument);
                break;
            case 7:
                InterstitialAdViewModel$a.a((InterstitialAdViewModel$a) target, (Activity) argument);
                break;
            case 8:
                com.vungle.ads.internal.i_2.a((com.vungle.ads.internal.i_2) target, (k1_2) argument);
                break;
            case 9:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c.b.b((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c.b) target,
                        (AdManagerInterstitialAd) argument);
                break;
            case 10:
                io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher.b((io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher) target,
                        (io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener) argument);
                break;
            case 11:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) target, (VideoSize) argument);
                break;
            case 12:
                ViewabilityManager.a((ViewabilityManager) target, (Application) argument);
                break;
            case 13:
                N0.a((Context) target, (N0) argument);
                break;
            // Fallback for every unlisted kind. argument must be a HashMap or null, and any other
            // Map type fails the cast.
            default:
                MapCallback.dispatch((MapCallback) target, (HashMap) argument);
                break;
        }
    }
}
