/*
 * Wraps one deferred call as a Runnable: kind picks the call that run() makes, and target and
 * argument are cast to the types that call needs. The object holds no other state. A kind whose
 * types do not match the stored objects fails with ClassCastException only when run() executes,
 * not at construction.
 */
package app.tasks;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.widget.RelativeLayout;

import androidx.room.QueryInterceptorDatabase;

import com.applovin.impl.am_2;
import com.applovin.impl.gc_2;
import com.applovin.impl.p9_2;
import com.applovin.impl.pe_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.gms.ads.LoadAdError;
import com.inmobi.media.G0;
import com.inmobi.media.S9;
import com.inmobi.media.i1_2;
import com.inmobi.media.u0_2;
import com.inmobi.media.w0_2;
import com.ironsource.zk_2;
import com.unity3d.mediation.LevelPlayAdSize;
import com.vungle.ads.k1_2;

import handlers.ItemHandler;

import io.bidmachine.media3.exoplayer.DecoderCounters;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.rendering.ad.view.AdView;

import items.Item;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Generic lightweight event dispatcher.
 * Used for trivial Runnable-based callback dispatch selected by its kind.
 */
public final class EventDispatcher implements Runnable {

    /**
     * Values 0 to 19 each have their own case; every other value, negatives included, takes the
     * default branch.
     */
    public final int kind;
    /**
     * Usually the receiver or first parameter of the chosen call; in kind 4 it holds the Runnable
     * instead.
     */
    public final Object target;
    /**
     * For kind 0 this must be the completer that receives failures; otherwise it is the second
     * parameter of the chosen call.
     */
    public final Object argument;

    public EventDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind 4 and stores the view in argument and the runnable in target, matching the order
     * in which case 4 reads them back.
     */
    public EventDispatcher(com.applovin.impl.adview.g view, Runnable argument) {
        this.kind = 4;
        this.argument = view;
        this.target = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // Runs the stored Runnable and hands any Exception to the completer's outer object via
            // setException instead of rethrowing it. The thread running this therefore sees a
            // normal return, and Errors are not caught.
            case 0: {
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                } catch (Exception e) {
                    ((ScheduledTaskFuture.Completer) argument).outer.setException(e);
                }
                break;
            }
            case 1:
                QueryInterceptorDatabase.o((QueryInterceptorDatabase) target, (String) argument);
                break;
            case 2:
                am_2.e((am_2) target, (pe_2) argument);
                break;
            case 3:
                gc_2.p((AppLovinPostbackListener) target, (String) argument);
                break;
            case 4:
                // Reads argument as the view and target as the runnable, the reverse of most
                // cases, which matches the slots the two-argument constructor fills.
                p9_2.e((com.applovin.impl.adview.g) argument, (Runnable) target);
                break;
            case 5:
                com.applovin.impl.sdk.q_2.e((com.applovin.impl.sdk.q_2) target, (List) argument);
                break;
            case 6:
                AppEventsLoggerImpl.Companion.a((Context) target, (AppEventsLoggerImpl) argument);
                break;
            case 7:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) argument);
                break;
            case 8:
                DownloadHelper.f((DownloadHelper) target, (DownloadHelper.Callback) argument);
                break;
            case 9:
                NetworkTypeObserver.a((NetworkTypeObserver) target, (NetworkTypeObserver.Listener) argument);
                break;
            case 10:
                zk_2.n((zk_2) target, (LevelPlayAdSize) argument);
                break;
            case 11:
                com.vungle.ads.p_2.c((com.vungle.ads.p_2) target, (k1_2) argument);
                break;
            // Calls handle directly on target, so a null target throws NullPointerException here.
            case 12:
                ((ItemHandler) target).handle((Item) argument);
                break;
            case 13:
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c.b.a((io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c.b) target,
                        (LoadAdError) argument);
                break;
            case 14:
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) target, (DecoderCounters) argument);
                break;
            case 15:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) target, (DecoderCounters) argument);
                break;
            case 16:
                AdView.v((AdView) target, (io.bidmachine.rendering.model.Error) argument);
                break;
            case 17:
                G0.a((G0) target, (ApplicationExitInfo) argument);
                break;
            case 18:
                S9.a((S9) target, (String) argument);
                break;
            case 19:
                i1_2.a((i1_2) target, (RelativeLayout) argument);
                break;
            // Reached by any kind outside 0 to 19, so target must be a w0_2 and argument a
            // WeakReference or null.
            default:
                u0_2.b((w0_2) target, (WeakReference) argument);
        }
    }
}
