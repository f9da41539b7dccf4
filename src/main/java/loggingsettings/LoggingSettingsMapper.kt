package loggingsettings

/** Held by the mediation config mapper; the logging config is built there. */
class LoggingSettingsMapper
