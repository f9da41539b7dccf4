/*
 * Turns the ads config DTO into each network's setup per ad type. NetworkSettingsMapper holds one
 * NetworkAdTypeMapper for each ad type, and all of them read the same network entry through the
 * networkDto getter.
 */
package settingsmappers

import adsconfig.BidConfig
import adsconfig.MediatorAdTypeConfig
import adsconfig.NetworkAdTypeConfig
import adsdto.AdsConfigDto
import adsdto.NetworkDto
import adsdto.NetworksDto
import ads.mediation.config.toSortedFloors
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import dtoext.asBoolean
import java.util.SortedMap

/**
 * One network's setup for one ad type. It is on while the ad type and the mediator's unit for it
 * are, the network has an app id, and the mediator's network list for the type (when given) names it.
 */
open class NetworkAdTypeMapper(
    private val network: AdNetwork,
    private val adType: AdType,
    private val networkDto: (NetworksDto) -> NetworkDto?
) {
    open fun map(root: AdsConfigDto?, mediatorConfig: MediatorAdTypeConfig): NetworkAdTypeConfig {
        // Null when root, its networks or this network's entry is absent; floors are then built
        // from null and the app id check fails.
        val dto = root?.networks?.let(networkDto)
        val floors = toSortedFloors(
            when (adType) {
                AdType.BANNER -> dto?.floors?.banner
                AdType.INTERSTITIAL -> dto?.floors?.interstitial
                AdType.REWARDED -> dto?.floors?.rewarded
            }
        )
        // listed is null when the mediator gives no network list for the type, which leaves the
        // network unrestricted below.
        val units = root?.networks?.highMediator?.units
        val listed = when (adType) {
            AdType.BANNER -> units?.bannerNetworks
            AdType.INTERSTITIAL -> units?.interstitialNetworks
            AdType.REWARDED -> units?.rewardedNetworks
        }
        val typeEnabled = when (adType) {
            AdType.BANNER -> asBoolean(true, root?.banner?.isEnabled)
            AdType.INTERSTITIAL -> asBoolean(true, root?.interstitial?.isEnabled)
            AdType.REWARDED -> asBoolean(true, root?.rewarded?.isEnabled)
        }
        // The name match ignores case; an empty list matches nothing and turns the network off,
        // unlike a null list.
        val enabled = root != null && typeEnabled && mediatorConfig.isEnabled &&
            !dto?.appId.isNullOrEmpty() &&
            (listed == null || listed.any { it.equals(network.networkName, ignoreCase = true) })
        // The bid starts at the map's first floor key, or at 0.0 when no floors are set.
        return create(floors, BidConfig(floors.firstKey0(), 0), enabled)
    }

    /**
     * Subclasses override create to return their own config type from the same three values.
     */
    protected open fun create(floors: SortedMap<Double, String>, bid: BidConfig, enabled: Boolean): NetworkAdTypeConfig =
        NetworkAdTypeConfig(floors, bid, enabled)

    private fun SortedMap<Double, String>.firstKey0(): Double = if (isEmpty()) 0.0 else firstKey()
}

/** The banner, interstitial and rewarded setup of one network. */
open class NetworkSettingsMapper(network: AdNetwork, networkDto: (NetworksDto) -> NetworkDto?) {
    open val bannerMapper = NetworkAdTypeMapper(network, AdType.BANNER, networkDto)
    open val interstitialMapper = NetworkAdTypeMapper(network, AdType.INTERSTITIAL, networkDto)
    open val rewardedMapper = NetworkAdTypeMapper(network, AdType.REWARDED, networkDto)
}
