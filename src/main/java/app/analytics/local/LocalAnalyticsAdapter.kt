package app.analytics.local

import android.content.Context
import android.os.Bundle
import app.analytics.adapter.AnalyticsService
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.analytics.event.Event
import config.ConfigFactory
import services.ServiceInfo
import tracker.AnalyticsTracker

/**
 * The app's event tracking service (ETS): events are kept on the device and sent in batches by the
 * tracker's controller.
 */
class LocalAnalyticsAdapter(context: Context) : AnalyticsService(ServiceInfo.ETS) {

    private val app = context.applicationContext

    override fun sendEvent(event: Event, params: Bundle) {
        AnalyticsTracker.init(app, ConfigFactory.init(app)).onEvent(AnalyticsRawEvent(Event(event.name, params, event.tags), System.currentTimeMillis()))
    }
}
