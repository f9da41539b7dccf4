package bannersettings

import adsconfig.MediatorAdTypeConfig
import adsdto.AdsConfigDto
import adsdto.NetworksDto
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import settingsmappers.NetworkAdTypeMapper
import java.util.SortedMap

/** AdMob beside the mediator, with its native slot. */
class BannerSettingsMapper {
    val bannerMapper = NetworkAdTypeMapper(AdNetwork.AdMob, AdType.BANNER, NetworksDto::bannerSettings)
    val interstitialMapper = NetworkAdTypeMapper(AdNetwork.AdMob, AdType.INTERSTITIAL, NetworksDto::bannerSettings)
    val rewardedMapper = NetworkAdTypeMapper(AdNetwork.AdMob, AdType.REWARDED, NetworksDto::bannerSettings)
    val nativeMapper = NativeMapper()

    class NativeMapper {
        fun mapFloors(root: AdsConfigDto?): Map<String, String>? = root?.networks?.bannerSettings?.nativeAd?.floors

        /** The native slot can load while ads and the mediator's banner are on and it has floors. */
        fun isAvailable(root: AdsConfigDto?, mediatorConfig: MediatorAdTypeConfig, floors: SortedMap<Double, String>): Boolean =
            root != null && mediatorConfig.isEnabled && floors.isNotEmpty()
    }
}
