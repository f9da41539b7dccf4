package adsconfig

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.MediatorType
import java.util.SortedMap

/** A bid: its price (CPM, USD) and timeout (ms). */
data class BidConfig(val price: Double, val timeout: Int)

/** What a mediator config says of one ad type: on or off, and its unit. */
interface MediatorAdTypeConfig {
    val isEnabled: Boolean
    val adUnit: String
}

/** The config of the chosen mediator. */
interface MediatorConfig {
    val isEnabled: Boolean
    val mediator: MediatorType
    val bannerConfig: MediatorAdTypeConfig
    val interstitialConfig: MediatorAdTypeConfig
    val rewardedConfig: MediatorAdTypeConfig
}

/** The settings of one ad network beside the mediator. */
interface NetworkConfig {
    val adNetwork: AdNetwork
    val isEnabled: Boolean
}

/** One network's setup for one ad type: its floors (price -> network unit), bid and switch. */
open class NetworkAdTypeConfig(
    val floors: SortedMap<Double, String>,
    val bid: BidConfig,
    val isEnabled: Boolean
)

/** The usual shape of a network's config: an app id and the three ad types. */
open class NetworkSettingsConfig(
    override val adNetwork: AdNetwork,
    override val isEnabled: Boolean,
    val appId: String,
    val bannerConfig: NetworkAdTypeConfig?,
    val interstitialConfig: NetworkAdTypeConfig,
    val rewardedConfig: NetworkAdTypeConfig?
) : NetworkConfig

/**
 * Post-bid of one ad type: its switch, the networks beside the mediator it asks (their names, and
 * those asked as post-bid networks), the auction timeout (ms), the minimum price and step, the pound
 * ladder and whether bids are kept for the next auctions.
 */
class BiddingConfig(
    @com.google.gson.annotations.SerializedName("enabled") val isEnabled: Int? = null,
    @com.google.gson.annotations.SerializedName("networks") val networks: List<String>? = null,
    @com.google.gson.annotations.SerializedName("dalvavel_networks") val dalvaVelNetworks: List<String>? = null,
    @com.google.gson.annotations.SerializedName("timeout") val timeout: Long? = null,
    @com.google.gson.annotations.SerializedName("floor_price") val floorPrice: Double? = null,
    @com.google.gson.annotations.SerializedName("ecpm") val ecpm: Double? = null,
    @com.google.gson.annotations.SerializedName("pounds_count") val poundsCount: Int? = null,
    @com.google.gson.annotations.SerializedName("soft_step") val softStep: Double? = null,
    @com.google.gson.annotations.SerializedName("soft_step_floors") val softStepFloors: List<Double>? = null,
    @com.google.gson.annotations.SerializedName("adapter_thread_count") val adapterThreadCount: Int? = null,
    @com.google.gson.annotations.SerializedName("reuse_ad_player") val reuseAdPlayer: Int? = null
)
