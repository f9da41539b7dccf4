package app.analytics.callback

import android.content.Context
import android.os.Bundle
import app.analytics.adapter.AnalyticsService
import com.lorrafen.analytics.event.Event
import services.ServiceInfo

/** Hands its events to [callback]: the analytics module's in-process listeners. */
class CallbackAnalyticsAdapter(context: Context, val callback: (Event, Bundle) -> Unit) : AnalyticsService(ServiceInfo.CALLBACK) {

    override fun sendEvent(event: Event, params: Bundle) = callback(event, params)
}
