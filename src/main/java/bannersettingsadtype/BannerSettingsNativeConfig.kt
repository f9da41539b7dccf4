package bannersettingsadtype

import adsconfig.BidConfig
import java.util.SortedMap

/** The layout of a native banner. */
enum class NativeAdLayout(val value: String) {
    ICON("icon"),
    MEDIA("media")
}

/** AdMob's native slot: floors, whether it can load, its bid, layout and switch. */
data class BannerSettingsNativeConfig(
    val floors: SortedMap<Double, String>,
    val isAvailable: Boolean,
    val bid: BidConfig,
    val layout: NativeAdLayout,
    val isEnabled: Boolean
)
