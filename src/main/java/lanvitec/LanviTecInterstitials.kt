package lanvitec

import android.app.Activity
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import impression.ImpressionData
import impression.ImpressionId
import promo.CrossPromo
import promo.CrossPromoParams
import promoconfig.LanviTecConfig
import session.SessionTracker

/**
 * The cross-promo interstitial of the ads: at an interstitial show, a cached interstitial campaign
 * of the cross-promo takes the ad's place when [LanviTecManager] allows it (caps from the ads
 * config). Its impressions are counted for the caps; an ad's impression counts toward every N.
 */
internal class LanviTecInterstitials(
    private val params: CrossPromoParams,
    private val sessionTracker: SessionTracker,
    private val crossPromo: () -> CrossPromo,
) {

    @Volatile
    private var manager: LanviTecManager? = null

    /** New caps; once enabled, the cross-promo is built so that its campaigns load and cache. */
    fun onConfig(config: LanviTecConfig?) {
        manager = config?.let { LanviTecManager(it, LanviTecDependencies(params), sessionTracker, params.settings) }
        if (config?.isEnabled() == true) crossPromo()
    }

    /**
     * Shows a cross-promo interstitial at [placement] if the caps allow one and a campaign is
     * cached; its state codes (those of [InterstitialImpl]) go to [onState].
     */
    fun show(activity: Activity, placement: String, onState: (Int) -> Unit): Boolean {
        if (manager?.canShow(placement) != true) return false
        val campaign = crossPromo().interstitialLanviTec ?: return false
        val now = System.currentTimeMillis()
        val data = ImpressionData(ImpressionId(), AdNetwork.LanviTec, campaign.id, 0.0, now, now)
        val interstitial = LanviTecInterstitial(data, EmptyPlacementListener(), campaign)
        interstitial.getStateFlow().subscribe { state ->
            if (state == InterstitialImpl.SHOWN) onImpression()
            onState(state)
        }
        return interstitial.show(activity, placement)
    }

    /** An ad interstitial was shown: one more since the last cross-promo one. */
    fun onAdImpression() {
        params.settings.impressionNCounter++
    }

    private fun onImpression() {
        val settings = params.settings
        settings.interstitialLanviTecImpressionCount++
        settings.interstitialLanviTecLastImpression = System.currentTimeMillis()
        settings.impressionNCounter = 0
    }
}
