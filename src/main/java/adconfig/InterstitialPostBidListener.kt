package adconfig

import app.analytics.EventSender

/** Where config parsing reports its failures (the ad_config_failed event): the app's analytics. */
class InterstitialPostBidListener {
    val eventSink: Lazy<EventSender> = lazy { EventSender }
}
