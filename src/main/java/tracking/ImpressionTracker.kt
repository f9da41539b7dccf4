package tracking

import adinfo.AdEventInfoProvider
import com.lorrafen.ads.AdType
import com.lorrafen.analytics.event.Event
import impression.ImpressionData

/** Adds the ad type and, with an ad, its network, unit, revenue and impression id to an event. */
internal class ImpressionTracker(val adType: AdType) {
    private val params = AdEventInfoProvider(adType)

    fun addImpressionParams(builder: Event.Builder, data: ImpressionData?) {
        params.fillAdParams(builder, data)
    }
}
