package interstitialsettings

import adsconfig.BidConfig
import adsconfig.NetworkAdTypeConfig
import adsdto.AdsConfigDto
import ads.mediation.config.toSortedFloors
import com.lorrafen.ads.AdType
import dtoext.asBoolean

/**
 * Unity Ads' setup for one ad type under the chosen mediator: on while the ad type is and Unity
 * has a game id; its bid waits [timeout] ms (0: no wait).
 */
abstract class InterstitialAdTypeMapper(private val adType: AdType, private val timeout: Int) {
    fun map(root: AdsConfigDto?): NetworkAdTypeConfig {
        val unity = root?.networks?.interstitialSettings
        val floors = toSortedFloors(
            when (adType) {
                AdType.BANNER -> unity?.floors?.banner
                AdType.INTERSTITIAL -> unity?.floors?.interstitial
                AdType.REWARDED -> unity?.floors?.rewarded
            }
        )
        val typeDto = when (adType) {
            AdType.BANNER -> root?.banner
            AdType.INTERSTITIAL -> root?.interstitial
            AdType.REWARDED -> root?.rewarded
        }
        val enabled = root != null && asBoolean(true, typeDto?.isEnabled) && !unity?.appId.isNullOrEmpty()
        return NetworkAdTypeConfig(floors, BidConfig(if (floors.isEmpty()) 0.0 else floors.firstKey(), timeout), enabled)
    }
}

/** Unused by the mapper beyond being held. */
class InterstitialSettingsMapper
