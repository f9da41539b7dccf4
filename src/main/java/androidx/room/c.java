/*
 * Holds one captured object and a case number. When run, it casts the object and makes the single
 * call its case names. Cases 5, 6 and 8 make instance calls on the target, and the rest pass it to
 * static helpers. The default branch treats the target as an xl_2.
 */
package androidx.room;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.inmobi.media.S9;
import com.inmobi.media.i1_2;
import com.ironsource.adapters.verve.banner.VerveBannerAdapter;
import com.ironsource.adapters.vungle.interstitial.VungleInterstitialAdapter;
import com.ironsource.u5_2;
import com.ironsource.xl_2;
import com.ironsource.zk_2;
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.vungle.ads.f0_2;

import io.bidmachine.rendering.ad.view.AdView;

import net.pubnative.lite.sdk.mraid.MRAIDView;

public final class c implements Runnable {

    /**
     * The values 0 through 14 are explicit. Any other value reaches the InterstitialAdLoader
     * branch.
     */
    public final int b;
    public final Object c;

    /**
     * The parameter order is target, then tag.
     */
    public c(Object target, int type) {
        this.b = type;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                QueryInterceptorDatabase.p((QueryInterceptorDatabase) c);
                return;
            }
            case 1: {
                DTBAdMRAIDBannerController.x((DTBAdMRAIDBannerController) c);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.j_2.m((com.applovin.impl.sdk.j_2) c);
                return;
            }
            case 3: {
                u5_2.L((u5_2) c);
                return;
            }
            case 4: {
                zk_2.s((zk_2) c);
                return;
            }
            case 5: {
                ((LocationAwareLgpdImpl) c).checkConsentCountry();
                return;
            }
            // Invokes the player's close handler directly, as though its close control had been
            // clicked.
            case 6: {
                ((VastVideoPlayer) c).onCloseClicked();
                return;
            }
            case 7: {
                io.bidmachine.rendering.internal.adform.video.a_2.x((io.bidmachine.rendering.internal.adform.video.a_2) c);
                return;
            }
            case 8: {
                ((MRAIDView) c).fireStateChangeEvent();
                return;
            }
            case 9: {
                VerveBannerAdapter.a((VerveBannerAdapter) c);
                return;
            }
            // The target is cast to f0_2 and handed to the adapter's static helper, not cast to
            // the adapter class.
            case 10: {
                VungleInterstitialAdapter.a((f0_2) c);
                return;
            }
            case 11: {
                AdView.p((AdView) c);
                return;
            }
            case 12: {
                S9.a((S9) c);
                return;
            }
            case 13: {
                i1_2.a((i1_2) c);
                return;
            }
            default: {
                InterstitialAdLoader.b((xl_2) c);
            }
        }
    }
}
