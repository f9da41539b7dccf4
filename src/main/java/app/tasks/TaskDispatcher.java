/*
 * Defers one call as a Runnable whose kind picks the call, with target and argument cast to suit
 * it. Kind 0 is the thread-entry wrapper built by NamedThreadFactory: it runs on the new thread
 * before the real task and applies that factory's priority and optional StrictMode policy there.
 * The other kinds forward the pair to a single static helper.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W7;
import com.inmobi.media.i1_2;
import com.inmobi.media.t5_2;
import com.ironsource.aj_2;
import com.ironsource.kq_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mj_2;
import com.vungle.ads.o0_2$c;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.rendering.ad.view.AdView;

/**
 * Generic dispatch wrapper that routes a void callback invocation
 * to SAM(s) or methods based on its kind.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * 0 to 12 have their own cases; any other value, negatives included, goes to t5_2.a in the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // Both settings affect only the calling thread, so they must be made here, inside
            // run() on the new thread, rather than in the factory. The priority is in
            // Process.setThreadPriority's units, not Thread.setPriority's 1 to 10 scale.
            case 0: {
                NamedThreadFactory f = (NamedThreadFactory) target;
                android.os.Process.setThreadPriority(f.priority);
                StrictMode.ThreadPolicy threadPolicy = f.threadPolicy;
                // A null policy leaves the thread's existing StrictMode policy as it was.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) argument).run();
                break;
            }
            case 1:
                MultiInstanceInvalidationClient$callback$1.a((MultiInstanceInvalidationClient) target, (String[]) argument);
                break;
            case 2:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
                break;
            case 3:
                DTBAdMRAIDBannerController.u((DTBAdMRAIDBannerController) target, (View) argument);
                break;
            case 4:
                DtbOmSdkSessionManager.i((DtbOmSdkSessionManager) target, (WebView) argument);
                break;
            case 5:
                com.applovin.impl.sdk.j_2.b((com.applovin.impl.sdk.j_2) target, (String) argument);
                break;
            case 6:
                AppEventQueue.b((AccessTokenAppIdPair) target, (AppEvent) argument);
                break;
            case 7:
                aj_2.c((aj_2) target, (IronSourceError) argument);
                break;
            case 8:
                kq_2.c((kq_2) target, (mj_2) argument);
                break;
            // Here target is the ImageView and argument the Bitmap, neither of them an instance of
            // the helper's class.
            case 9:
                o0_2$c.a((ImageView) target, (Bitmap) argument);
                break;
            case 10:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) argument);
                break;
            case 11:
                AdView.u((AdView) target, (io.bidmachine.rendering.model.Error) argument);
                break;
            case 12:
                i1_2.a((i1_2) target, (AdMetaInfo) argument);
                break;
            // Fallback for every unlisted kind; target must be a t5_2 and argument a W7 or null.
            default:
                t5_2.a((t5_2) target, (W7) argument);
                break;
        }
    }
}
