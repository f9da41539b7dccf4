/*
 * Exposes one analytics events config for consumers to read.
 */
package app.analytics.config

import app.analytics.eventconfig.AnalyticsEventsConfig

interface AnalyticsEventsConfigHolder {
    val config: AnalyticsEventsConfig
}
