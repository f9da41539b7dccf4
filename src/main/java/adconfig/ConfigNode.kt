package adconfig

import com.google.gson.Gson
import adsconfig.BiddingConfig
import com.google.gson.annotations.SerializedName
import remoteconfig.RemoteConfig

/** The ad settings of the "ads" section per ad type: policy settings and post-bid. */
class ConfigNode(
    @SerializedName("banner") val bannerConfig: AdTypeNode? = null,
    @SerializedName("interstitial") val interstitialConfig: AdTypeNode? = null,
    @SerializedName("rewarded") val rewardedConfig: AdTypeNode? = null
) {
    companion object {
        private val gson = Gson()

        /** The ad settings of the remote config, null when it has no ads section. */
        fun from(config: RemoteConfig?): ConfigNode? =
            config?.section("ads")?.let { gson.fromJson(it, ConfigNode::class.java) }
    }
}

class AdTypeNode(
    @SerializedName("settings") val settings: SettingsNode? = null,
    @SerializedName("bidding") val biddingConfig: BiddingConfig? = null
)

/**
 * One ad type's policy: on or off, the delay between shows (ms), the priority flag (0: automatic)
 * and the delay manager.
 */
class SettingsNode(
    @SerializedName("enabled") val enabled: Int? = null,
    @SerializedName("delay") val delay: Long? = null,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("manager") val manager: AdsManager? = null,
    @SerializedName("rate") val rate: RateConfigBlock? = null
)

/** The delay manager: its switch, whether delays are set by hand, and its thresholds. */
class AdsManager(
    @SerializedName("enabled") val enabled: Int? = null,
    @SerializedName("manual_delays") val manualDelays: Int? = null,
    @SerializedName("thresholds") val thresholds: List<Double>? = null
)

/** Show rates by level (key) when the priority is set by hand. */
class RateConfigBlock(
    @SerializedName("enabled") val enabled: Int? = null,
    @SerializedName("rates") val rates: Map<String?, Double?>? = null
)
