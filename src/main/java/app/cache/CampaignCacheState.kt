/*
 * Immutable snapshot of a campaign's cached resources, with one nullable slot per cache section.
 * Callers update it through withResources, which returns a new copy, and read a slot back with
 * resourcesFor.
 */
package app.cache

data class CampaignCacheState(
    val campaignId: String,
    val commonResources: CacheResources?,
    val portraitResources: CacheResources?,
    val landscapeResources: CacheResources?,
) {

    // Common resources plus at least one orientation-specific set are required.
    val isComplete: Boolean =
        commonResources != null && (portraitResources != null || landscapeResources != null)

    /**
     * Replacing a slot with null clears it, and isComplete is computed again on the returned copy.
     */
    fun withResources(
        cachePart: CachePart,
        resources: CacheResources?,
    ): CampaignCacheState = when (cachePart) {
        CachePart.CommonPart -> copy(commonResources = resources)
        PortraitPart -> copy(portraitResources = resources)
        LandscapePart -> copy(landscapeResources = resources)
    }

    fun resourcesFor(cachePart: CachePart): CacheResources? = when (cachePart) {
        PortraitPart -> portraitResources
        LandscapePart -> landscapeResources
        CachePart.CommonPart -> commonResources
    }
}
