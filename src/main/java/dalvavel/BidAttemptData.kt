package dalvavel

import com.lorrafen.ads.AdNetwork

/** One network's answer in a post-bid auction: its price and reuse count, or the reason it failed. */
data class BidAttemptData(
    val network: AdNetwork,
    val adUnit: String,
    val price: Double? = null,
    val attempts: Int = 0,
    val error: String? = null
)
