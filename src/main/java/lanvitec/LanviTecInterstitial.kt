/*
 * Wraps a LanviTec banner renderer as an interstitial whose start shows the renderer only after
 * the base InterstitialImpl start succeeds, with renderer callbacks routed back to it.
 */
package lanvitec

import impression.ImpressionData as AdData
import android.app.Activity
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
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
        adRenderer.listener = InterstitialCampaignListener(this)
    }

    override fun onStart(activity: Activity, placement: String): Boolean {
        if (super.onStart(activity, placement)) {
            // The renderer's own show result is returned, so a renderer that fails to show also
            // makes the start report false.
            return adRenderer.show(activity)
        }
        return false
    }
}
