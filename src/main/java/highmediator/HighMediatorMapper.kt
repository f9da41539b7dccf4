package highmediator

import adsdto.AdsConfigDto
import dtoext.asBoolean

/** The MAX native and app-open parts of the high mediator config. */
class HighMediatorMapper {
    val nativeMapper = NativeMapper()
    val appOpenMapper = AppOpenMapper()

    /** Native ads load through MAX while ads are on and the native slot is switched on. */
    class NativeMapper {
        fun map(root: AdsConfigDto?): HighMediatorNativeConfig =
            HighMediatorNativeConfig(root != null && asBoolean(false, root.networks?.bannerSettings?.nativeAd?.isEnabled))
    }

    /** App-open ads load through MAX while ironSource, which serves them, has an app id. */
    class AppOpenMapper {
        fun map(root: AdsConfigDto?): HighMediatorAppOpenConfig =
            HighMediatorAppOpenConfig(!root?.networks?.appOpenSettings?.appId.isNullOrEmpty())
    }
}

data class HighMediatorNativeConfig(val isEnabled: Boolean)

data class HighMediatorAppOpenConfig(val isEnabled: Boolean)
