/*
 * Parses the remote config's "ads" section into plain Gson DTOs. Each class mirrors one JSON
 * object and has default values for all its fields, so a missing key stays null. Flags come in as
 * Number, not Boolean, so callers must compare their values. Price floors are maps from price
 * strings to network units, and something further on must turn them into numbers. The data flows
 * from RemoteConfig.section("ads") through the ads extension property into AdsConfigDto, then down
 * into the per-type, network and mediator DTOs.
 */
package adsdto

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import promoconfig.LanviTecConfig
import remoteconfig.RemoteConfig

/** The "ads" section of the remote config. Flags are numbers (1 on, 0 off); absent keys are null. */
class AdsConfigDto(
    @SerializedName("enabled") val isEnabled: Number? = null,
    @SerializedName("banner") val banner: AdTypeDto? = null,
    @SerializedName("interstitial") val interstitial: AdTypeDto? = null,
    @SerializedName("rewarded") val rewarded: AdTypeDto? = null,
    @SerializedName("networks") val networks: NetworksDto? = null,
    @SerializedName("logging") val logging: LoggingDto? = null,
    @SerializedName("analytics") val analytics: AnalyticsDto? = null
)

/**
 * One ad type: its switch, mediator and placements; rewarded also sets its fallback (retry, cache, preload),
 * interstitial its cross-promo caps.
 */
class AdTypeDto(
    @SerializedName("enabled") val isEnabled: Number? = null,
    @SerializedName("mediator") val mediator: MediatorDto? = null,
    @SerializedName("placements") val placements: List<String>? = null,
    @SerializedName("retry_enabled") val isRetryEnabled: Number? = null,
    @SerializedName("retry_delays") val retryDelays: List<Long>? = null,
    @SerializedName("caching_enabled") val isCachingEnabled: Number? = null,
    @SerializedName("cache_limit") val cacheLimit: Int? = null,
    @SerializedName("preload") val preload: PreloadDto? = null,
    @SerializedName("cross_promo") val crossPromo: LanviTecConfig? = null
)

/**
 * Holds the mediator's name as a plain string, and nothing checks it against known networks here.
 */
class MediatorDto(@SerializedName("network") val network: String? = null)

/**
 * The rewarded preload switch (a number flag) and how many ads to preload.
 */
class PreloadDto(
    @SerializedName("enabled") val isEnabled: Number? = null,
    @SerializedName("count") val count: Int? = null
)

/**
 * Gson matches each field by the JSON key in its annotation, which is a network name, so a
 * property's Kotlin name doesn't tell which network it holds.
 */
class NetworksDto(
    @SerializedName("high_mediator") val highMediator: HighMediatorDto? = null,
    @SerializedName("low_mediator") val lowMediator: LowMediatorDto? = null,
    @SerializedName("admob") val bannerSettings: BannerNetworkDto? = null,
    @SerializedName("unity") val interstitialSettings: NetworkDto? = null,
    @SerializedName("ironsource") val appOpenSettings: NetworkDto? = null,
    @SerializedName("tiktok") val consentSettings: NetworkDto? = null,
    @SerializedName("pubnative") val frequencySettings: NetworkDto? = null,
    @SerializedName("mintegral") val nativeSettings: NetworkDto? = null,
    @SerializedName("ogury") val privacySettings: NetworkDto? = null,
    @SerializedName("vungle") val timeoutSettings: NetworkDto? = null,
    @SerializedName("mobilefuse") val rewardedSettings: NetworkDto? = null,
    @SerializedName("moloco") val sessionSettings: NetworkDto? = null
)

/** One ad network's settings: its app id (key, token) and floors per ad type (price -> network unit). */
open class NetworkDto(
    @SerializedName("app_id") val appId: String? = null,
    @SerializedName("floors") val floors: FloorsDto? = null
)

/**
 * Floors per ad type, keyed by price strings; a key that isn't a number parses to nothing once
 * toSortedFloors reads it.
 */
class FloorsDto(
    @SerializedName("banner") val banner: Map<String, String>? = null,
    @SerializedName("interstitial") val interstitial: Map<String, String>? = null,
    @SerializedName("rewarded") val rewarded: Map<String, String>? = null
)

/**
 * Gson also fills the inherited app_id and floors, so this object carries both the base network
 * settings and the native ad block.
 */
class BannerNetworkDto(
    @SerializedName("native_ad") val nativeAd: NativeAdDto? = null
) : NetworkDto()

/**
 * The native ad's switch, layout name, floors (price string to unit), bid price and bid timeout.
 */
class NativeAdDto(
    @SerializedName("enabled") val isEnabled: Number? = null,
    @SerializedName("layout") val layout: String? = null,
    @SerializedName("floors") val floors: Map<String, String>? = null,
    @SerializedName("bid_price") val bidPrice: Double? = null,
    @SerializedName("bid_timeout") val bidTimeout: Int? = null
)

/**
 * The main mediator's units, plus one extra number flag.
 */
class HighMediatorDto(
    @SerializedName("units") val units: UnitsDto? = null,
    @SerializedName("extra_option") val extraOption: Number? = null
)

/**
 * Unit ids and extra params for each ad type, banner backup settings (unit, count, timeout),
 * interstitial placements, and the network names for each ad type, kept as raw strings.
 */
class UnitsDto(
    @SerializedName("banner") val bannerUnit: String? = null,
    @SerializedName("banner_backup") val bannerBackupUnit: String? = null,
    @SerializedName("banner_backup_count") val bannerBackupCount: Int? = null,
    @SerializedName("banner_backup_timeout") val bannerBackupTimeout: Long? = null,
    @SerializedName("banner_params") val bannerParams: Map<String, String>? = null,
    @SerializedName("interstitial") val interstitialUnit: String? = null,
    @SerializedName("interstitial_params") val interstitialParams: Map<String, String>? = null,
    @SerializedName("interstitial_placements") val interstitialPlacements: PlacementsDto? = null,
    @SerializedName("rewarded") val rewardedUnit: String? = null,
    @SerializedName("rewarded_params") val rewardedParams: Map<String, String>? = null,
    @SerializedName("params") val params: Map<String, String>? = null,
    @SerializedName("banner_networks") val bannerNetworks: List<String>? = null,
    @SerializedName("interstitial_networks") val interstitialNetworks: List<String>? = null,
    @SerializedName("rewarded_networks") val rewardedNetworks: List<String>? = null
)

/** Interstitial slots: placements per slot name, and the units of the main and game-screen slots. */
class PlacementsDto(
    @SerializedName("by_unit") val placementsByUnit: Map<String, List<String>>? = null,
    @SerializedName("inter_adunit_main") val mainUnit: String? = null,
    @SerializedName("inter_adunit_gs") val gameScreenUnit: String? = null
)

/**
 * The second mediator's key and, for each ad type, a switch and a unit.
 */
class LowMediatorDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("banner") val banner: LowAdTypeDto? = null,
    @SerializedName("interstitial") val interstitial: LowAdTypeDto? = null,
    @SerializedName("rewarded") val rewarded: LowAdTypeDto? = null
)

/**
 * A number flag and the unit for one ad type of the second mediator.
 */
class LowAdTypeDto(
    @SerializedName("enabled") val isEnabled: Number? = null,
    @SerializedName("ad_unit") val adUnit: String? = null
)

/**
 * The logging threshold and the network names it applies to.
 */
class LoggingDto(
    @SerializedName("threshold") val threshold: Int? = null,
    @SerializedName("networks") val networks: List<String>? = null
)

/**
 * The analytics state as a raw int, which nothing here interprets.
 */
class AnalyticsDto(@SerializedName("state") val state: Int? = null)

/**
 * One shared parser; the ads property below parses the section again on each access and caches
 * nothing.
 */
private val gson = Gson()

/** The ads section of the remote config, null when the config has none. */
val RemoteConfig.ads: AdsConfigDto?
    get() = section("ads")?.let { gson.fromJson(it, AdsConfigDto::class.java) }
