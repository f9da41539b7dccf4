/*
 * Wraps one deferred action on a single object in a Runnable. The constructor stores the target
 * and an integer kind. When run() executes, it switches on that kind, casts the target to the type
 * the case expects and hands it to that case's method. Kinds 0 to 15 each have their own case, and
 * every other value falls to a shared default.
 */
package androidx.room;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.applovin.impl.te_2;
import com.google.android.material.search.SearchBar;
import com.ironsource.cl_2;
import com.ironsource.iq_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.wi_2;
import com.mobilefuse.sdk.AdmCacheMonitor;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.vungle.ads.v_2;
import com.vungle.ads.v_2$a;

import io.bidmachine.ads.networks.gam_dynamic.InternalAd;
import io.bidmachine.media3.exoplayer.dash.DashMediaSource;
import io.bidmachine.media3.ui.m_2;

// Runs one of several single-target callbacks, chosen by kind.
public final class ObjectArgRunnable implements Runnable {
    /**
     * Object passed to the chosen action; it must match the type that kind's case casts to, or
     * run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector: 0 through 15 name a case, and any other value runs the TestSuiteActivity
     * branch.
     */
    public final int kind;

    /**
     * Takes the target first and the kind second; no pairing check happens until run().
     */
    public ObjectArgRunnable(Object targetComponent, int targetKind) {
        this.kind = targetKind;
        this.target = targetComponent;
    }

    @Override
    public final void run() {
        // Example: kind 13 casts the target to DashMediaSource and passes it to DashMediaSource.b,
        // while kind 16 or -1 reaches the default branch.
        switch (kind) {
            case 0:
                QueryInterceptorStatement

                        .d((QueryInterceptorStatement) this.target);
                break;
            case 1:
                DTBAdMRAIDBannerController

                        .p((DTBAdMRAIDBannerController) this.target);
                break;
            case 2:
                DTBAdMRAIDInterstitialController

                        .l((DTBAdMRAIDInterstitialController) this.target);
                break;
            case 3:
                com.applovin.exoplayer2.ui.d

                        .u((com.applovin.exoplayer2.ui.d) this.target);
                break;
            // Kind 4 is the only case that calls an instance method, notifyDataSetChanged, on the
            // target rather than passing it to a static method.
            case 4:
                ((te_2) this.target).notifyDataSetChanged();
                break;
            case 5:
                SearchBar.b((SearchBar) this.target);
                break;
            case 6:
                cl_2.l((cl_2) this.target);
                break;
            case 7:
                iq_2.j((iq_2) this.target);
                break;
            case 8:
                wi_2.f((wi_2) this.target);
                break;
            case 9:
                AdmCacheMonitor.a((AdmCacheMonitor) this.target);
                break;
            case 10:
                VersionBasedDnsResourceCache

                        .a((VersionBasedDnsResourceCache) this.target);
                break;
            case 11:
                // Kind 11 hands a v_2 object to a method on the separate v_2$a type.
                v_2$a.a((v_2) this.target);
                break;
            case 12:
                InternalAd.a((InternalAd) this.target);
                break;
            case 13:
                DashMediaSource.b((DashMediaSource) this.target);
                break;
            case 14:
                m_2.a((m_2) this.target);
                break;
            case 15:
                io.bidmachine.rendering.internal.controller.e.f

                        .a((io.bidmachine.rendering.internal.controller.e.f) this.target);
                break;
            // Negative kinds and any kind above 15 all reach this branch, so an unknown kind still
            // casts the target to TestSuiteActivity.
            default:
                TestSuiteActivity.d((TestSuiteActivity) this.target);
                break;
        }
    }
}
