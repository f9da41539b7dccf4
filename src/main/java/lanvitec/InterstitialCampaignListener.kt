package lanvitec

import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import promoevents.LanviTecListener

/** Hands the campaign screen's shown and closed to the interstitial that opened it. */
internal class InterstitialCampaignListener(private val interstitial: InterstitialImpl) : LanviTecListener {
    override fun onShow() = interstitial.onShown()

    override fun onClose() = interstitial.onClosed()
}
