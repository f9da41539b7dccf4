package app.analytics.basic

import android.content.Context
import android.os.Bundle
import app.analytics.adapter.AnalyticsService
import com.lorrafen.analytics.event.Event
import services.ServiceInfo
import tracker.ServiceTracker

/** The attribution service (Adjust): its events, revenue events included, go to its server. */
class BasicAnalyticsAdapter(context: Context) : AnalyticsService(ServiceInfo.ADJUST) {

    private val tracker = ServiceTracker(context, service)

    override fun sendEvent(event: Event, params: Bundle) = tracker.send(event.name, params)
}
