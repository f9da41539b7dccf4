package campaign.adapter

import app.http.ApiResult
import app.lanvitec.tracker.LanviTecTracker
import app.lanvitec.tracker.trackClick
import app.lanvitec.tracker.trackImpression
import app.playable.PlayableCampaignInfo
import app.scopes.AppScopes
import kotlinx.coroutines.launch
import lanvitec.cache.CacheRepository

/** What a campaign needs around it: its cache and the tracking of its impressions and clicks. */
class CampaignAdapter internal constructor(
    val cache: CacheRepository,
    private val tracker: LanviTecTracker,
) {
    fun isCached(campaignId: String): Boolean = cache.cached(campaignId) != null

    /** Hits the campaign's impression url in the background. */
    fun trackImpression(campaign: PlayableCampaignInfo) {
        AppScopes.defaultScope.launch { tracker.trackImpression(campaign) }
    }

    /** Follows the campaign's click url; gives the link it redirects to, or null. */
    suspend fun trackClick(campaign: PlayableCampaignInfo): String? =
        (tracker.trackClick(campaign) as? ApiResult.Success)?.data
}
