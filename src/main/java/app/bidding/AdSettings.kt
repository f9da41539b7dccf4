/*
 * Base for per-format bidding settings. Subclasses choose which BiddingConfig inside a ConfigNode
 * applies, and this class turns that config into concrete values, using constructor defaults when
 * the node or a field is missing. getConfig is called again for each field, so a null at any level
 * falls back independently. buildBidParams combines the enabled check, the ad-player reuse flag,
 * timeout, floor price, eCPM and the pound settings into one DalvaVelConfigImpl.
 */
package app.bidding

import ads.mediation.config.NetworkEnabledFilter
import adsconfig.BiddingConfig
import adconfig.ConfigNode
import adsconfig.NetworkConfig
import app.dalvavel.EmptyDalvaVelPoundConfig
import app.dalvavel.DalvaVelConfigImpl
import app.dalvavel.DalvaVelPoundConfig
import app.dalvavel.DalvaVelPoundConfigImpl
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import com.lorrafen.ads.FloorPrice
import com.lorrafen.ads.MediatorType
import configvalues.flagOrDefault
import configvalues.valueOrDefault

internal abstract class AdSettings(
    private val network: AdType,
    private val timeoutMs: Long,
    private val floorPrice: Double,
    private val ecpm: Double
) {

    /**
     * Returns null when the node or its format section is absent, and every getter then uses its
     * defaults.
     */
    protected abstract fun getConfig(config: ConfigNode?): BiddingConfig?

    fun getTimeout(config: ConfigNode?) =
        valueOrDefault(getConfig(config)?.timeout, default = timeoutMs)

    /**
     * Floor price and eCPM pass min = 0.0 to valueOrDefault; the timeout has no minimum.
     */
    fun getFloorPrice(config: ConfigNode?) =
        valueOrDefault(getConfig(config)?.floorPrice, min = 0.0, default = floorPrice)

    fun getEcpm(config: ConfigNode?) =
        valueOrDefault(getConfig(config)?.ecpm, min = 0.0, default = ecpm)

    fun getDalvaVelSettings(config: ConfigNode?, mediatorNetwork: MediatorType): DalvaVelPoundConfig {

        // Mediators without support get an empty pound config whatever the settings say.
        if (!mediatorNetwork.supportsDalvaVel()) {
            return EmptyDalvaVelPoundConfig()
        }

        val poundsCount = valueOrDefault(getConfig(config)?.poundsCount, default = 0)
        // Each name gets a _dalvavel suffix, e.g. "abc" becomes "abc_dalvavel"; duplicate names
        // collapse in the set.
        val networkSet = getConfig(config)?.dalvaVelNetworks
            .orEmpty()
            .mapNotNull { AdNetwork.fromString("${it}_dalvavel") }
            .toSet()
        val softStep = valueOrDefault(getConfig(config)?.softStep, default = 0.0)
        // Enabled only with at least one pound and one recognised network. For example,
        // poundsCount 3 with names that all fail AdNetwork.fromString is disabled.
        val isEnabled = poundsCount > 0 && networkSet.isNotEmpty()
        val adapterThreadCount = valueOrDefault(getConfig(config)?.adapterThreadCount, default = 1)
        val isSoftStep = softStep == 0.0
        // A missing softStepFloors list becomes empty, not null.
        val softStepFloorPrice = getConfig(config)?.softStepFloors?.map { FloorPrice(it) }
            ?: emptyList()

        return DalvaVelPoundConfigImpl(
            isEnabled,
            poundsCount,
            adapterThreadCount,
            isSoftStep,
            softStep,
            softStepFloorPrice,
            networkSet
        )
    }

    /**
     * Ad-player reuse is read from config, defaulting to false, only when the mediator supports
     * it; otherwise it is false.
     */
    fun buildBidParams(
        settings: ConfigNode?,
        networks: Map<String, NetworkConfig>,
        mediatorNetwork: MediatorType
    ) =
        DalvaVelConfigImpl(
            hasEnabledNetwork(settings, networks),
            if (mediatorNetwork.supportsAdPlayerReuse())
                flagOrDefault(false, getConfig(settings)?.reuseAdPlayer)
            else false,
            getTimeout(settings),
            getFloorPrice(settings),
            getEcpm(settings),
            getDalvaVelSettings(settings, mediatorNetwork),
        )

    /**
     * True only when the enabled flag is true or absent and at least one listed network passes
     * NetworkEnabledFilter for this ad type. A null network list yields false.
     */
    fun hasEnabledNetwork(config: ConfigNode?, networks: Map<String, NetworkConfig>) =
        flagOrDefault(true, getConfig(config)?.isEnabled) &&
            getConfig(config)?.networks
                ?.asSequence()
                ?.filter(NetworkEnabledFilter(networks, network))
                ?.any() == true

}
