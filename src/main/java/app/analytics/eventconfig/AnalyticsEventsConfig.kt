package app.analytics.eventconfig

/**
 * The analytics events config that AnalyticsEventsConfigHolder exposes.
 */
interface AnalyticsEventsConfig
