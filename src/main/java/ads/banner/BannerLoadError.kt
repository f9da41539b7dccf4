package ads.banner

import com.lorrafen.ads.AdPrice
import mediator.MediatorResult

/** A banner load that failed and may be retried. */
internal data class BannerLoadError(
    val error: String,
    override val priceFloor: AdPrice?
) : MediatorResult
