package loadstate

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType

/** The load state of one ad type as stored for the next start (what was loading, from whom). */
data class AdImpression(
    val type: AdType,
    val impressionId: String,
    val provider: AdProvider?,
    val network: AdNetwork? = null,
    val creativeId: String? = null
)
