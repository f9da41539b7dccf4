/*
 * Holds what the trackClick and trackImpression extensions use. Construction starts the
 * advertising-id fetch in the background, so campaignUrl stays null until fetchId returns, and
 * requests sent before then carry no id value.
 */
package app.lanvitec.tracker

import app.lanvitec.web.RequestManager
import app.scopes.AppScopes
import lanvitec.utils.AdvertisingIdFetcher
import kotlinx.coroutines.launch

internal class LanviTecTracker(
    val config: TrackerConfig,
    val requestManager: RequestManager,
    val cache: AdvertisingIdFetcher
) {
    // Advertising id, sent with tracking requests as "gps_adid".
    var campaignUrl: String? = null

    init {
        AppScopes.defaultScope.launch {
            campaignUrl = cache.fetchId()
        }
    }
}
