package consent.navigation

import analytics.core.Analytics
import analytics.tracking.Tracker

/**
 * Referencing Tracker here makes it initialize when the holder is built, before any event is sent
 * to it.
 */
internal class AnalyticsHolder(
    val analytics: Analytics
) {
    init {
        Tracker
    }
}
