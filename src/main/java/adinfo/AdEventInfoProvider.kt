package adinfo

import com.lorrafen.ads.AdType
import com.lorrafen.ads.analyticsName
import com.lorrafen.analytics.event.Event
import impression.ImpressionData

/** Adds the params that every event of one ad type carries. */
class AdEventInfoProvider(private val adType: AdType) {

    fun adType(): AdType = adType

    /** The ad type, and with an ad its network, unit, revenue and impression id. */
    fun fillAdParams(builder: Event.Builder, data: ImpressionData?) {
        builder.put(analyticsName(adType), "ad_type")
        if (data != null) {
            builder.put(data.network.networkName, "networkName")
            builder.put(data.adUnitId, "ad_unit")
            builder.put(data.revenue, "revenue")
            builder.put(data.id.id, "impression_id")
        }
    }
}
