package app.startup

import app.analytics.config.AnalyticsEventsConfigHolder
import app.analytics.eventconfig.CacheSizeEventConfig
import consent.lat.LatSettings

/** The analytics events config as the settings of the module's [consent.lat.LatRefreshUpdater]. */
internal fun AnalyticsEventsConfigHolder.toSettings(): LatSettings =
    LatSettings((config as? CacheSizeEventConfig)?.isEnabled == true)
