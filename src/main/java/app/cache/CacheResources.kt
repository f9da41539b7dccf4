/*
 * Holds one campaign's string-keyed content for a single cache section.
 */
package app.cache

data class CacheResources(
    val campaignId: String,
    val cachePart: CachePart,
    val content: Map<String, String>,
)
