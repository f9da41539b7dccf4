package impression

import com.lorrafen.ads.AdNetwork

/**
 * What is known of a loaded ad: who filled it, for how much (revenue per mille, USD) and when it
 * was requested and loaded (ms).
 */
data class ImpressionData(
    val id: ImpressionId,
    val network: AdNetwork,
    val adUnitId: String,
    val revenue: Double,
    val requestedTimestamp: Long,
    val loadedTimestamp: Long,
    val creativeId: String = ""
)
