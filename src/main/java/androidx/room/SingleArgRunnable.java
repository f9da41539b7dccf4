/*
 * Wraps one deferred single-object action in a Runnable. The constructor stores a target and an
 * integer kind. When run() executes, it casts the target to the type that kind's case expects and
 * passes it to a static method. Kinds 0 to 14 each have a case, and every other value runs a
 * PendingTask.
 */
package androidx.room;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.applovin.impl.sg_2;
import com.inmobi.media.C1;
import com.inmobi.media.Q7;
import com.inmobi.media.p5_2;
import com.ironsource.iq_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.mobilefuse.sdk.AdmCacheMonitor;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.vungle.ads.v_2;
import com.vungle.ads.v_2$a;

import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.ui.m_2;

// Runs one of several single-target callbacks, chosen by kind.
public final class SingleArgRunnable implements Runnable {
    /**
     * Object passed to the chosen method; a type that does not match the kind's cast makes run()
     * throw ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector; values outside 0 through 14, negative ones included, pick the PendingTask
     * branch.
     */
    public final int kind;

    /**
     * Target comes first and kind second; the pair is not validated here.
     */
    public SingleArgRunnable(Object targetComponent, int targetKind) {
        this.kind = targetKind;
        this.target = targetComponent;
    }

    @Override
    public final void run() {
        // Example: kind 8 passes the target to HlsSampleStreamWrapper.a, while kind 15 or -3 both
        // run the default branch.
        switch (kind) {
            case 0:
                QueryInterceptorStatement.a((QueryInterceptorStatement) this.target);
                break;
            case 1:
                DTBAdMRAIDInterstitialController.h((DTBAdMRAIDInterstitialController) this.target);
                break;
            case 2:
                sg_2.m((sg_2) this.target);
                break;
            case 3:
                iq_2.k((iq_2) this.target);
                break;
            case 4:
                AdmCacheMonitor.c((AdmCacheMonitor) this.target);
                break;
            case 5:
                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache) this.target);
                break;
            case 6:
                // The target here is a v_2, yet the method called belongs to the separate v_2$a
                // type.
                v_2$a.c((v_2) this.target);
                break;
            case 7:
                RewardedAdDelegate.l((RewardedAdDelegate) this.target);
                break;
            case 8:
                HlsSampleStreamWrapper.a((HlsSampleStreamWrapper) this.target);
                break;
            case 9:
                io.bidmachine.media3.exoplayer.source.j_2.c((io.bidmachine.media3.exoplayer.source.j_2) this.target);
                break;
            case 10:
                m_2.f((m_2) this.target);
                break;
            case 11:
                TestSuiteActivity.c((TestSuiteActivity) this.target);
                break;
            case 12:
                C1.a((C1) this.target);
                break;
            case 13:
                Q7.B((Q7) this.target);
                break;
            case 14:
                p5_2.c((p5_2) this.target);
                break;
            // Any unlisted kind casts the target to PendingTask, so a wrong kind with a
            // non-PendingTask target fails here.
            default:
                tasks.PendingTask.execute((tasks.PendingTask) this.target);
                break;
        }
    }
}
