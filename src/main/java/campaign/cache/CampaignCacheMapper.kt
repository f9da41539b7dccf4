/*
 * Converts a nullable transfer object into cache state, tagging each present resource map with the
 * campaign id and its part.
 */
package campaign.cache

import app.cache.CacheResources
import app.cache.CampaignCacheState
import app.cache.LandscapePart
import app.cache.PortraitPart
import app.cache.CachePart

public object CampaignCacheMapper {
  @JvmStatic
  @Throws(IllegalArgumentException::class)
  fun mapToCache(input: CampaignCacheStateDto): CampaignCacheState {
    // A null id throws IllegalArgumentException. A null map yields a null part, while an empty map
    // still yields CacheResources.
    val campaignId = requireNotNull(input.campaignId)
    val commonResources =
        input.commonResources?.let { CacheResources(campaignId, CachePart.CommonPart, it) }
    val portraitResources = input.portraitResources?.let { CacheResources(campaignId, PortraitPart, it) }
    val landscapeResources = input.landscapeResources?.let { CacheResources(campaignId, LandscapePart, it) }
    return CampaignCacheState(campaignId, commonResources, portraitResources, landscapeResources)
  }
}
