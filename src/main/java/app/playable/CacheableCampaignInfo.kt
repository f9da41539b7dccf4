/*
 * Adds portrait, landscape and common cache URL lists to campaign info.
 */
package app.playable

interface CacheableCampaignInfo : PlayableCampaignInfo {

    val portraitCacheUrls: List<String>

    val landscapeCacheUrls: List<String>

    val commonCacheUrls: List<String>

}
