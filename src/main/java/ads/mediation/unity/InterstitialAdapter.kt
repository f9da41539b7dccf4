package ads.mediation.unity

import com.lorrafen.ads.AdType
import config.ConfigNode
import java.util.NavigableMap

/**
 * Class for representing parameters for initializing interstitial mediation adapter
 */
class InterstitialAdapter(adType: AdType) : UnityAdapterBase(
    adType = adType
) {

    /**
     * Returns null if the node or any config level on the way is missing.
     */
    override fun getMap(node: ConfigNode?): NavigableMap<Double, String>? =
        node?.adsConfig()?.unityConfig()?.floors()?.interstitialFloors()

}
