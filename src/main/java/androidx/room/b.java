/*
 * Uses the same tag-plus-target dispatch. run() forwards the single captured object, after a cast,
 * to the method its case names. Most cases make one static call. Case 5 instead builds a job
 * around the target and launches it using a field of the target itself. Case 6 makes a direct
 * instance call.
 */
package androidx.room;

import android.app.Activity;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.lorrafen.DeviceHelper;
import com.facebook.internal.FetchedAppSettingsManager;
import com.inmobi.media.N;
import com.inmobi.media.t6_2;
import com.inmobi.media.y5_2;
import com.ironsource.ku_2;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.vungle.ads.m_2;

import io.bidmachine.media3.ui.DefaultTimeBar;
import io.bidmachine.rendering.ad.view.AdView;

public final class b implements Runnable {

    /**
     * The values 0 to 14 pick explicit cases. Any other number takes the y5_2 branch.
     */
    public final int b;
    public final Object c;

    /**
     * The target comes before the tag. A target of the wrong type surfaces as a ClassCastException
     * inside run().
     */
    public b(Object target, int type) {
        this.b = type;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) c);
                return;
            }
            case 1: {
                DTBAdMRAIDBannerController.g((DTBAdMRAIDBannerController) c);
                return;
            }
            case 2: {
                FetchedAppSettingsManager.c((FetchedAppSettingsManager.FetchedAppSettingsCallback) c);
                return;
            }
            case 3: {
                ku_2.b((ku_2) c);
                return;
            }
            case 4: {
                MraidAdRenderer.b((MraidAdRenderer) c);
                return;
            }
            // Wraps the processor, with a null second argument, in a new job and passes it to the
            // launcher along with the processor's d field. The remaining arguments are passed
            // through unchanged.
            case 5: {
                com.moloco.sdk.acm.eventprocessing.k_2 processor = (com.moloco.sdk.acm.eventprocessing.k_2) c;
                com.moloco.sdk.acm.eventprocessing.j_2 job = new com.moloco.sdk.acm.eventprocessing.j_2(processor, null);
                coroutines.CoroutineLauncher.launch(processor.d, null, null, job, 3);
                return;
            }
            // Makes an instance call rather than a static one. The target must be a
            // LocationAwareGdprImpl.
            case 6: {
                ((LocationAwareGdprImpl) c).checkConsentCountry();
                return;
            }
            case 7: {
                RichMediaAdContentView.h((RichMediaAdContentView) c);
                return;
            }
            // The target is cast to the executor type and passed to m_2's static helper, not cast
            // to m_2.
            case 8: {
                m_2.b((com.vungle.ads.internal.executor.g) c);
                return;
            }
            case 9: {
                com.vungle.ads.internal.presenter.e.f((com.vungle.ads.internal.presenter.e) c);
                return;
            }
            case 10: {
                DeviceHelper.refreshActivity((Activity) c);
                return;
            }
            case 11: {
                DefaultTimeBar.a((DefaultTimeBar) c);
                return;
            }
            case 12: {
                AdView.s((AdView) c);
                return;
            }
            case 13: {
                N.a((N) c);
                return;
            }
            case 14: {
                t6_2.a((t6_2) c);
                return;
            }
            // Reached for every tag outside 0 to 14.
            default: {
                y5_2.b((y5_2) c);
            }
        }
    }
}
