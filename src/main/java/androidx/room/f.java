/*
 * Deferred single-target calls. The constructor captures an object and a case number. run() casts
 * the object to the type its case expects and invokes one method. Cases 9 and 12 and the default
 * branch make instance calls, and the rest forward to static helpers. A tag that does not match
 * the target fails only when run() executes, with a ClassCastException.
 */
package androidx.room;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.Q7;
import com.inmobi.media.W9;
import com.ironsource.adapters.bidmachine.banner.BidMachineBannerAdapter;
import com.ironsource.m6_2;
import com.ironsource.su_2;
import com.ironsource.zk_2;
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.t_2;

import io.bidmachine.media3.exoplayer.offline.DownloadHelper;

import work.ScheduledAction;

public final class f implements Runnable {

    /**
     * The values 0 through 17 are explicit. Any other number treats the target as a
     * ScheduledAction.
     */
    public final int b;
    public final Object c;

    /**
     * The target comes first and the tag second.
     */
    public f(Object target, int type) {
        this.b = type;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                QueryInterceptorDatabase.n((QueryInterceptorDatabase) c);
                return;
            }
            case 1: {
                BidMachineBannerAdapter.b((BidMachineBannerAdapter) c);
                return;
            }
            case 2: {
                DTBAdMRAIDInterstitialController.k((DTBAdMRAIDInterstitialController) c);
                return;
            }
            case 3: {
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) c);
                return;
            }
            case 4: {
                com.applovin.impl.adview.a_2.m((com.applovin.impl.adview.a_2) c);
                return;
            }
            case 5: {
                DefaultAnalyticsCollector.h0((DefaultAnalyticsCollector) c);
                return;
            }
            case 6: {
                m6_2.f((m6_2) c);
                return;
            }
            case 7: {
                su_2.i((su_2) c);
                return;
            }
            case 8: {
                zk_2.o((zk_2) c);
                return;
            }
            // Makes an instance call. Running the task starts a load on that loader.
            case 9: {
                ((RewardedCsmAdLoader) c).loadAd();
                return;
            }
            case 10: {
                ShowOperationState.a((ShowOperationState) c);
                return;
            }
            case 11: {
                t_2.b((t_2) c);
                return;
            }
            // Calls f() only when the check on the messaging object's f field returns true;
            // otherwise the task does nothing. The field and the method share the name f but are
            // different members.
            case 12: {
                FirebaseMessaging messaging = (FirebaseMessaging) c;
                if (messaging.f.a()) {
                    messaging.f();
                }
                return;
            }
            case 13: {
                DownloadHelper.e((DownloadHelper) c);
                return;
            }
            case 14: {
                AppBackgroundAwareScheduler.a((AppBackgroundAwareScheduler) c);
                return;
            }
            case 15: {
                Q7.C((Q7) c);
                return;
            }
            case 16: {
                W9.a((W9) c);
                return;
            }
            case 17: {
                VastElementPresenterImpl.c((VastElementPresenterImpl) c);
                return;
            }
            // Reached by every tag outside 0 to 17. The target must be a ScheduledAction or the
            // cast throws.
            default: {
                ((ScheduledAction) c).execute();
            }
        }
    }
}
