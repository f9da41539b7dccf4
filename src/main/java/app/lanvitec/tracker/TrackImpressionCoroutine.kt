/*
 * Fires a campaign's impression pixel with the advertising id. It reports the outcome to analytics
 * and then returns the request's result unchanged.
 */
package app.lanvitec.tracker

import app.lanvitec.web.PixelRequest
import app.playable.PlayableCampaignInfo
import promo.CampaignTypes
import com.lorrafen.analytics.event.CustomEvent
import app.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the same event name and fields as trackClick, so impressions and clicks share
 * "ad_lanvitec_trackStatus".
 */
internal suspend fun LanviTecTracker.trackImpression(campaign: PlayableCampaignInfo): ApiResult<Unit> = withContext(Dispatchers.IO) {
    val request =  PixelRequest(campaign.impressionUrl, campaignUrl)

    val result = requestManager.execute(request)
    // A pixel answered with 204 gives statusCode 204 and errorCode 0. A 302 is also reported with
    // its own code, because redirects are not followed, even though PixelRequest turns it into an
    // HttpError.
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
