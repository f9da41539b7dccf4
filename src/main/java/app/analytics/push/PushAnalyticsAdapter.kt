package app.analytics.push

import android.content.Context
import android.os.Bundle
import app.analytics.adapter.AnalyticsService
import com.lorrafen.analytics.event.Event
import com.lorrafen.fcm.FcmManager
import services.ServiceInfo
import tracker.ServiceTracker

/** The Firebase service (Firebase also brings push, [fcm]): its events go to its server. */
class PushAnalyticsAdapter(context: Context, val fcm: FcmManager) : AnalyticsService(ServiceInfo.FIREBASE) {

    private val tracker = ServiceTracker(context, service)

    override fun sendEvent(event: Event, params: Bundle) = tracker.send(event.name, params)
}
