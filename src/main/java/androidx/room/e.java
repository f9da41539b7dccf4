/*
 * Stores three captured objects and a case number. run() routes them, after casts, to one of six
 * helpers. A dedicated constructor fixes case 3 for the Unity load-error path and stores its
 * values where that case reads them.
 */
package androidx.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.Ac;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import java.util.ArrayList;

public final class e implements Runnable {

    /**
     * The values 0 to 4 select explicit calls. Any other value runs the Ac branch.
     */
    public final int b;
    public final Object c;
    public final Object f;
    public final Object d;

    /**
     * Sets the tag to 3 and stores the error in f and the message in d. Note that this constructor
     * takes the error before the message.
     */
    public e(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
        this.b = 3;
        this.c = state;
        this.f = error;
        this.d = message;
    }

    /**
     * General form: first goes to c, second to d, third to f. Every case except case 3 reads them
     * in that order.
     */
    public e(Object first, Object second, Object third, int type) {
        this.b = type;
        this.c = first;
        this.d = second;
        this.f = third;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0: {
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) c, (String) this.d, (ArrayList) f);
                return;
            }
            case 1: {
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) c, (AppLovinError) d, (AppLovinAdLoadListener) f);
                return;
            }
            case 2: {
                ImageViewUtils.h((com.applovin.impl.sdk.j_2) c, (Bitmap) d, (ImageView) f);
                return;
            }
            case 3: {
                // Passes f before d so the error precedes the message. For example, new e(state,
                // err, msg) leads to LoadOperationState.b(state, err, msg).
                LoadOperationState.b((LoadOperationState) c, (UnityAds.UnityAdsLoadError) f, (String) d);
                return;
            }
            case 4: {
                MraidPresenterImpl.k((MraidPresenterImpl) c, (View) d, (Context) f);
                return;
            }
            default: {
                Ac.a((AdConfig.WebAssetCacheConfig) c, (Ac) d, (Context) f);
            }
        }
    }
}
