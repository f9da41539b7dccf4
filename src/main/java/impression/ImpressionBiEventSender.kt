package impression

import app.storage.AdsPreferences
import com.lorrafen.analytics.event.Event
import java.util.logging.Level
import logging.AdLogger
import preferences.StoredPreference

/**
 * Sends the n-impression BI event: each time [Settings.getConfigCount] more impressions were
 * counted since the last one sent, an event with the impression count and the total revenue.
 */
internal class ImpressionBiEventSender(val settings: Settings, val logEnabled: Boolean) {

    /** The counters of the n-impression event, kept in the ads preferences. */
    class Settings(private val prefs: AdsPreferences) {
        fun getImpressionCount(): Int = prefs.nImpressionCount
        fun setImpressionCount(count: Int) {
            prefs.nImpressionCount = count
        }
        fun getTotalRevenue(): StoredPreference<Double> = prefs.getNImpressionRevenue()
        fun getConfigCount(): Int = prefs.nImpressionConfigCount
        fun getLastSentCount(): Int = prefs.nImpressionLastSent
        fun setLastSentCount(count: Int) {
            prefs.nImpressionLastSent = count
        }
    }

    companion object {
        const val EVENT_NAME = "nimpression"

        @JvmStatic
        fun sendIfNeeded(sender: ImpressionBiEventSender) {
            val settings = sender.settings
            val every = settings.getConfigCount()
            val count = settings.getImpressionCount()
            if (every <= 0 || count - settings.getLastSentCount() < every) return
            val revenue = settings.getTotalRevenue().get()
            Event.Builder(EVENT_NAME)
                .put(count, "impressions")
                .put(revenue, "revenue")
                .build()
                .send()
            settings.setLastSentCount(count)
            if (sender.logEnabled && AdLogger.enabled) {
                AdLogger.logger.log(Level.INFO, "[REVENUE_NIMPRESSION] Sent at $count impressions, revenue $revenue")
            }
        }
    }
}
