/*
 * Describes one impression's waterfall: its ad type, optional mediator ad unit and network
 * attempts.
 */
package app.waterfall

import impression.ImpressionId
import com.lorrafen.ads.AdType

data class WaterfallInfo(

    val impressionId: ImpressionId,

    val adType: AdType,

    val mediatorAdUnit: String?,

    val networkAttempts: List<WaterfallNetworkAttempt>
)
