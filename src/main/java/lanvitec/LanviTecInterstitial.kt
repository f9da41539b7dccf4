package lanvitec

import ad.AdData
import android.app.Activity
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2
import lanvitec.banner.LanviTecBannerAdapter

/**
 * Interstitial implementation for LanviTec ads.
 */
internal class LanviTecInterstitial(
    adConfig: AdData,
    listener: EmptyPlacementListener,
    private val adRenderer: LanviTecBannerAdapter,
) : InterstitialImpl(adConfig, listener) {

    init {
        // Route renderer callbacks back to this interstitial
        adRenderer.mraidListener = n_2(this)
    }

    /**
     * The renderer is shown only after the base start succeeds. A false result from either step
     * means the interstitial was not shown.
     */
    override fun onStart(activity: Activity, placement: String): Boolean {
        if (super.onStart(activity, placement)) {
            return adRenderer.show(activity)
        }
        return false
    }
}
