package app.amazon.loader

import com.lorrafen.ads.AdType

/** The Amazon slot that bids for a unit: on or off, how long a bid may take (ms), its ad type and slot. */
data class AmazonBidConfig(
    val isEnabled: Boolean,
    val timeoutMillis: Long,
    val adType: AdType,
    val slotId: String
)
