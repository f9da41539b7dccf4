package app.consent3

import geo.Region as ConsentRegion

/**
 * Creates [Pair] of [ConsentRegion] and the LAT enabled flag.
 */
internal val RegionConsentPair: (ConsentRegion, Boolean) -> Pair<ConsentRegion, Boolean> = { region, isLatEnabled ->
    region to isLatEnabled
}
