/*
 * Wraps one captured object with a case number so that a no-argument Runnable can later make
 * exactly one call with it. run() casts the object to the type its case expects and invokes that
 * call. There are sixteen numbered cases plus a default branch. A wrong pairing of tag and object
 * fails only when run() executes.
 */
package androidx.room;

import android.app.Activity;
import android.webkit.WebView;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.lorrafen.DeviceHelper;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.inmobi.media.M6;
import com.inmobi.media.S1;
import com.inmobi.media.q1_2;
import com.ironsource.adapters.smaato.banner.SmaatoBannerAdapter;
import com.ironsource.kl_2;
import com.ironsource.u5_2;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel$a;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.vungle.ads.o0_2;
import com.vungle.ads.o0_2$b;

import net.pubnative.lite.sdk.mraid.MRAIDInterstitial;

public final class a_2 implements Runnable {

    /**
     * The values 0 through 15 each name one call. Any other value runs the q1_2 branch.
     */
    public final int b_4;
    public final Object c;

    /**
     * The target is the first parameter and the tag the second, which is the reverse of the field
     * order. Nothing checks the target against the tag.
     */
    public a_2(Object target, int type) {
        this.b_4 = type;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b_4) {
            case 0: {
                MultiInstanceInvalidationClient.b((MultiInstanceInvalidationClient) c);
                return;
            }
            case 1: {
                DTBAdMRAIDBannerController.j((DTBAdMRAIDBannerController) c);
                return;
            }
            case 2: {
                FetchedAppGateKeepersManager.a((FetchedAppGateKeepersManager.Callback) c);
                return;
            }
            case 3: {
                kl_2.h((kl_2) c);
                return;
            }
            case 4: {
                u5_2.M((u5_2) c);
                return;
            }
            case 5: {
                MraidAdRenderer.i((MraidAdRenderer) c);
                return;
            }
            case 6: {
                o0_2$b.f((o0_2) c);
                return;
            }
            case 7: {
                com.vungle.ads.internal.presenter.e.g((com.vungle.ads.internal.presenter.e) c);
                return;
            }
            case 8: {
                DeviceHelper.handleActivity((Activity) c);
                return;
            }
            // Reaches through the inner object's enclosing instance to its delegate. A null
            // delegate throws NullPointerException only when the task runs.
            case 9: {
                ((RewardedAdViewModel$a) c).this$0.rewardedAdDelegate.showAd();
                return;
            }
            case 10: {
                SmaatoBannerAdapter.b((SmaatoBannerAdapter) c);
                return;
            }
            case 11: {
                MRAIDInterstitial.c0((MRAIDInterstitial) c);
                return;
            }
            case 12: {
                VideoPlayerView.j((VideoPlayerView) c);
                return;
            }
            case 13: {
                M6.a((M6) c);
                return;
            }
            // The target here is a plain WebView handed to a static helper, not an instance of the
            // helper's own class.
            case 14: {
                S1.a((WebView) c);
                return;
            }
            case 15: {
                com.inmobi.media.b.b((com.inmobi.media.b) c);
                return;
            }
            // Covers every tag outside 0 to 15.
            default: {
                q1_2.f((q1_2) c);
            }
        }
    }
}
