package revenue

import android.os.Bundle
import com.lorrafen.analytics.event.Event

/**
 * The revenue of one ad impression: [revenue] in [currency], with the network, unit, placement and
 * ad type that earned it; [token] names the attribution event it counts as.
 */
open class RevenueEvent(
    val type: Type,
    val token: String,
    params: Bundle,
    val revenue: Double,
    val currency: String,
    val network: String,
    val adUnit: String,
    val placement: String,
    val adType: String
) : Event(NAME, params.apply {
    putString("type", type.name.lowercase())
    putString("token", token)
    putDouble("revenue", revenue)
    putString("currency", currency)
    putString("networkName", network)
    putString("ad_unit", adUnit)
    putString("placement", placement)
    putString("ad_type", adType)
}) {
    enum class Type { REAL_TIME_REVENUE }

    companion object {
        const val NAME = "ad_revenue"
    }
}

/** The revenue event of a full-screen ad. */
class AdRevenueEvent(
    type: Type,
    token: String,
    params: Bundle,
    revenue: Double,
    currency: String,
    network: String,
    adUnit: String,
    placement: String,
    adType: String
) : RevenueEvent(type, token, params, revenue, currency, network, adUnit, placement, adType)
