package fallbackext

import adsdto.PreloadDto
import dtoext.asBoolean
import fallbacksettingsconfig.PreloadConfig

/** Preloading needs the fallback ad to allow it; a missing count preloads one ad. */
fun mapPreloadConfig(dto: PreloadDto?, allowed: Boolean): PreloadConfig =
    PreloadConfig(allowed && asBoolean(false, dto?.isEnabled), dto?.count ?: 1)
