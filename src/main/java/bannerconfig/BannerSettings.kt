/*
 * Reads the "banner" object of the remote config's "ads" section with Gson into the private DTO
 * classes, then turns them into the adaptive, click-protection and Amazon settings that the class
 * carries. When the config, the section or the block is absent, or the block is not a JSON object,
 * an empty Dto is used and every setting falls back to its default.
 */
package bannerconfig

import app.amazon.loader.AmazonBidConfig
import appconfig.AppSettings
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lorrafen.ads.AdType
import config.BannerConfig
import remoteconfig.RemoteConfig

/**
 * The banner's own settings in the "banner" block of the ads config: adaptive sizes, click
 * protection and the Amazon slot, e.g. `{"adaptive":{"inline":1,"fullscreen":1},
 * "click_protection":{"enabled":1,"placement":"right","zone":30},"amazon":{"slot":"..","timeout":1000}}`.
 * Flags are numbers; what is missing is off.
 */
internal class BannerSettings(
    val appSettings: AppSettings,
    val protection: BannerConfig,
    val amazon: AmazonBidConfig
) {
    private class Dto(
        @SerializedName("adaptive") val adaptive: AdaptiveDto? = null,
        @SerializedName("click_protection") val protection: ProtectionDto? = null,
        @SerializedName("amazon") val amazon: AmazonDto? = null
    )

    private class AdaptiveDto(
        @SerializedName("inline") val inline: Number? = null,
        @SerializedName("fullscreen") val fullscreen: Number? = null
    )

    private class ProtectionDto(
        @SerializedName("enabled") val enabled: Number? = null,
        @SerializedName("placement") val placement: String? = null,
        @SerializedName("zone") val zone: Int? = null
    )

    private class AmazonDto(
        @SerializedName("slot") val slot: String? = null,
        @SerializedName("timeout") val timeout: Long? = null
    )

    companion object {
        /**
         * Used when the amazon block gives no timeout.
         */
        private const val DEFAULT_AMAZON_TIMEOUT_MILLIS = 1000L

        fun from(config: RemoteConfig?): BannerSettings {
            val block = config?.section("ads")?.get("banner")?.takeIf { it.isJsonObject }
            val dto = block?.let { Gson().fromJson(it, Dto::class.java) } ?: Dto()
            // The placement matches an enum name in any letter case; a missing or unknown name
            // gives RIGHT.
            val placement = BannerConfig.Placement.values()
                .firstOrNull { it.name.equals(dto.protection?.placement, ignoreCase = true) } ?: BannerConfig.Placement.RIGHT
            // A missing slot becomes empty, so the Amazon config's first argument is false.
            val slot = dto.amazon?.slot ?: ""
            // A flag is on only when its number is 1 after toInt(): 1.9 is on, 2 is off. The zone
            // is clamped, so 150 becomes 100 and -5 becomes 0.
            return BannerSettings(
                AppSettings(
                    AppSettings.AdaptiveConfig(dto.adaptive?.inline?.toInt() == 1),
                    AppSettings.AdaptiveConfig(dto.adaptive?.fullscreen?.toInt() == 1)
                ),
                BannerConfig(dto.protection?.enabled?.toInt() == 1, placement, (dto.protection?.zone ?: 0).coerceIn(0, 100)),
                AmazonBidConfig(slot.isNotEmpty(), dto.amazon?.timeout ?: DEFAULT_AMAZON_TIMEOUT_MILLIS, AdType.BANNER, slot)
            )
        }
    }
}
