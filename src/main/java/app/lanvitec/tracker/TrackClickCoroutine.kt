/*
 * Sends a campaign's click URL and returns the Location header, which stays on the response
 * because the client does not follow redirects. A trackStatus analytics event is then sent whether
 * or not the request worked. Everything runs on Dispatchers.IO, and the result is returned
 * unchanged.
 */
package app.lanvitec.tracker

import app.lanvitec.web.HeaderRequest
import app.playable.PlayableCampaignInfo
import promo.CampaignTypes
import com.lorrafen.analytics.event.CustomEvent
import app.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LanviTecTracker.trackClick(campaign: PlayableCampaignInfo): ApiResult<String> = withContext(Dispatchers.IO) {
    val request = HeaderRequest(campaign.clickUrl, campaignUrl)

    val result = requestManager.execute(request)
    // A result that carries a status code reports that code with errorCode 0. Any other result
    // reports -1 for both fields, so a NetworkFailure gives statusCode -1 and errorCode -1.
    val statusCode = when (result) {
        is ApiResult.HasStatusCode -> result.statusCode
        else -> -1
    }
    val networkFailure = when (result) {
        is ApiResult.HasStatusCode -> 0
        else -> -1
    }
    config.analyticsPath.send(
        CustomEvent.Builder("ad_lanvitec_trackStatus")
            .add(campaign.id, "id")
            .add(campaign.appPackageName, "app")
            .add(
                config.counter.getImpressionCount(campaign.id).toString(), "count"
            )
            .add(
                statusCode.toString(), "statusCode")
            .add(networkFailure.toString(), "errorCode")
            .addInt(if (campaign.type == 2) 1 else 0, "rewarded")
            .add(CampaignTypes.placementName(campaign.type), "type")
            .add("lanvitec", "networkName")
            .build()
    )
    result
}
