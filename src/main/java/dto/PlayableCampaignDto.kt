package dto

import com.google.gson.annotations.SerializedName

/**
 * A playable campaign: its page, tracking links, files to cache per orientation and, for the main
 * campaign, its schedule in sessions (start, interval) and its impression cap (count).
 */
class PlayableCampaignDto : CampaignDto() {
    val id: String? = null
    val weight: Int? = null
    @SerializedName("type") val campaignType: String? = null
    @SerializedName("app_package_name") val appPackageName: String? = null
    @SerializedName("click_url") val clickUrl: String? = null
    @SerializedName("impression_url") val impressionUrl: String? = null
    @SerializedName("campaign_url") val campaignUrl: String? = null
    @SerializedName("template_params") val templateParams: Map<String, Any>? = null
    @SerializedName("common_cache_urls") val commonCacheUrls: List<String>? = null
    @SerializedName("portrait_cache_urls") val portraitCacheUrls: List<String>? = null
    @SerializedName("landscape_cache_urls") val landscapeCacheUrls: List<String>? = null
    val start: Int? = null
    val interval: Int? = null
    val count: Int? = null
}
