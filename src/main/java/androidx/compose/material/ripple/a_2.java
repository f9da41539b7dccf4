/*
 * Defers one of twenty-one fixed actions to a later run. The constructor stores an integer
 * selector and a single target object, and run() switches on the selector to pass that object to a
 * static entry point, or in two cases to call a listener method on it directly. One class can thus
 * serve as the Runnable for many unrelated callers, each choosing a selector when it builds the
 * instance. The target's runtime type must fit the cast in the chosen case, or run() throws a
 * ClassCastException.
 */
package androidx.compose.material.ripple;

import android.webkit.WebView;

import androidx.room.AutoCloser;

import com.amazon.device.ads.DTBMetricsConfiguration;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.sg_2;
import com.inmobi.media.x7_2;
import com.ironsource.adapters.custom.levelplayinmobi.LevelPlayInMobiCustomInterstitial;
import com.ironsource.cl_2;
import com.ironsource.ik_2;
import com.ironsource.nu_2;
import com.ironsource.or;
import com.ironsource.s3_2;
import com.ironsource.tr_2;
import com.mobilefuse.sdk.internal.IntervalTaskRunner;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.vungle.ads.o0_2;
import com.vungle.ads.o0_2$b;

import io.bidmachine.BidMachineAd$d;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSessionManager;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import java.lang.ref.WeakReference;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

public final class a_2 implements Runnable {
    /**
     * Selector read by run(). Values 0 to 19 each pick their own case, and any other value,
     * including negatives, falls to the default.
     */
    public final int b_4;
    /**
     * Target handed to the selected action. It is cast only inside run(), so a mismatch with the
     * selector shows up when the task executes, not when it is built.
     */
    public final Object c;

    public a_2(Object obj, int i) {
        this.b_4 = i;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its single call, so each invocation performs exactly one
        // action. For example, a selector of 1 casts the target to AutoCloser and passes it to
        // AutoCloser.a.
        switch (this.b_4) {
            case 0:
                RippleHostView.a((RippleHostView) this.c);
                return;
            case 1:
                AutoCloser.a((AutoCloser) this.c);
                return;
            case 2:
                LevelPlayInMobiCustomInterstitial.a((LevelPlayInMobiCustomInterstitial) this.c);
                return;
            case 3:
                DTBMetricsConfiguration.a((DTBMetricsConfiguration) this.c);
                return;
            case 4:
                MaxAdViewImpl.i((MaxAdViewImpl) this.c);
                return;
            case 5:
                sg_2.t((sg_2) this.c);
                return;
            case 6:
                cl_2.w((cl_2) this.c);
                return;
            case 7:
                nu_2.f((nu_2) this.c);
                return;
            case 8:
                s3_2.f((ik_2) this.c);
                return;
            case 9:
                tr_2.e((or) this.c);
                return;
            case 10:
                IntervalTaskRunner.a((IntervalTaskRunner) this.c);
                return;
            case 11:
                OMWebViewViewabilityTracker.b((WebView) this.c);
                return;
            case 12:
                CommonInitAwaitingGetHeaderBiddingToken.b((CommonInitAwaitingGetHeaderBiddingToken) this.c);
                return;
            // Like the default case, this calls an instance method on the target itself instead of
            // a static helper.
            case 13:
                ((IUnityAdsInitializationListener) this.c).onInitializationComplete();
                return;
            case 14:
                o0_2$b.e((o0_2) this.c);
                return;
            case 15:
                BidMachineAd$d.b((BidMachineAd$d) this.c);
                return;
            case 16:
                DefaultDrmSessionManager.d.b((DefaultDrmSessionManager.d) this.c);
                return;
            case 17:
                FullScreenAd.g((FullScreenAd) this.c);
                return;
            case 18:
                VideoPlayerView.g((VideoPlayerView) this.c);
                return;
            case 19:
                x7_2.b((WeakReference) this.c);
                return;
            // Every selector outside 0 to 19 lands here, so an unexpected selector still runs and
            // fails on the cast unless the target is a BridgeEventHandler.
            default:
                ((BridgeEventHandler) this.c).onAdStopped();
                return;
        }
    }
}
