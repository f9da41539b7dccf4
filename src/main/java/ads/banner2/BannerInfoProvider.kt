/*
 * Keeps the most recently reported adaptive banner type and attaches it to outgoing analytics
 * events.
 */
package ads.banner2

import adevents.EventDecorator
import logging.AdLogger
import com.lorrafen.analytics.event.Event.Builder as EventBuilder
import java.util.logging.Level

internal class BannerInfoProvider : EventDecorator {

    private var adaptiveType: AdaptiveType? = null

    fun setAdaptiveType(type: AdaptiveType?) {
        AdLogger.logger.log(Level.FINE) {
            "[BannerInfoProvider] adaptiveType updated: $type"
        }
        adaptiveType = type
    }

    override fun decorate(event: EventBuilder) {
        val type = adaptiveType
        if (type != null) {
            // Stores the enum ordinal under "banner_type", so reordering AdaptiveType constants
            // changes the reported numbers, and a null type adds nothing.
            event.put(type.ordinal, "banner_type")
        }
    }

}
