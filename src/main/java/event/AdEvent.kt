package event

import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import impression.ImpressionData

/** A change of one ad type's state: its impression while an ad of it is loaded or shown, else none. */
class AdEvent(
    val type: AdType,
    private val impression: ImpressionData?,
    val provider: AdProvider? = null,
) {
    fun impressionData(): ImpressionData? = impression
}
