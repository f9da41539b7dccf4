package appopensettingsadtype

import adsconfig.BidConfig
import adsconfig.NetworkAdTypeConfig
import java.util.SortedMap

/** ironSource's setup for one ad type. */
class AppOpenSettingsAdTypeConfig(
    floors: SortedMap<Double, String>,
    bid: BidConfig,
    isEnabled: Boolean
) : NetworkAdTypeConfig(floors, bid, isEnabled)
