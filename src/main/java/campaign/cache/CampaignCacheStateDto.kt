/*
 * Every field is nullable and defaults to null, and the mapper rejects any instance without a
 * campaignId.
 */
package campaign.cache

public data class CampaignCacheStateDto(
    @JvmField public val campaignId: String? = null,
    @JvmField public val commonResources: Map<String, String>? = null,
    @JvmField public val portraitResources: Map<String, String>? = null,
    @JvmField public val landscapeResources: Map<String, String>? = null,
)
