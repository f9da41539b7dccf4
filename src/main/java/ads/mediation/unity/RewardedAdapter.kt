/*
 * Reads the rewarded-ad floor map from the Unity section of the ads config.
 */
package ads.mediation.unity

import com.lorrafen.ads.AdType
import config.ConfigNode
import java.util.NavigableMap

class RewardedAdapter(adType: AdType) : UnityAdapterBase(
    adType = adType
) {

    /**
     * Returns null when the node or any config step in the chain is null.
     */
    override fun getMap(node: ConfigNode?): NavigableMap<Double, String>? =
        node?.adsConfig()?.unityConfig()?.floors()?.rewardedFloors()

}
