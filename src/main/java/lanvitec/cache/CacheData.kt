package lanvitec.cache

import model.Orientation

/**
 * What the playable screen shows from the cache: the [orientation] chosen, and the cached file of
 * each url the page loads ([files]: url -> path), the common files and those of that orientation.
 */
data class CacheData(
    val pageUrl: String,
    val orientation: Orientation,
    val files: Map<String, String>,
)
