package analytics

import app.analytics.EventSender

/** An ad type's analytics, sending its events to [router]. */
internal abstract class BaseAnalytics(protected val router: EventSender)
