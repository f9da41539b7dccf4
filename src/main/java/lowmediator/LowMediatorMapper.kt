package lowmediator

import adsdto.LowAdTypeDto
import adsdto.LowMediatorDto
import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import dtoext.asBoolean
import lowmediatorconfig.LowMediatorAdConfig
import settingsmappers.NetworkSettingsMapper

/** The LevelPlay units per ad type; a type is on while its switch allows it and it has a unit. */
class LowMediatorMapper {
    val bannerMapper = AdTypeMapper { it.banner }
    val interstitialMapper = AdTypeMapper { it.interstitial }
    val rewardedMapper = AdTypeMapper { it.rewarded }

    class AdTypeMapper(private val adType: (LowMediatorDto) -> LowAdTypeDto?) {
        fun map(dto: LowMediatorDto?): LowMediatorAdConfig {
            val typeDto = dto?.let(adType)
            val unit = typeDto?.adUnit ?: ""
            return LowMediatorAdConfig(asBoolean(true, typeDto?.isEnabled) && unit.isNotEmpty(), unit)
        }
    }
}

/** ironSource as a network beside MAX. */
class AppOpenSettingsMapper : NetworkSettingsMapper(AdNetwork.IronSource, NetworksDto::appOpenSettings)
