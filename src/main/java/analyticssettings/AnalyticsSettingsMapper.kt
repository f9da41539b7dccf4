package analyticssettings

/** Held by the mediation config mapper; the analytics config is built there. */
class AnalyticsSettingsMapper
