package app.analytics.events

/**
 * The analytics events holder whose logger ConfigGdprCombiner writes the consent controller state to.
 */
interface AnalyticsEvents {
    val logger: EventsLogger

    /** A switchable logger over a java.util.logging one. */
    interface EventsLogger {
        val isEnabled: Boolean
        val delegate: java.util.logging.Logger
    }
}
