package gdpr

import app.util.LoggerBridge

/**
 * The Gdpr module logger; ModulesLogger sets its level.
 */
object GdprLogger : LoggerBridge("Gdpr", "com.lorrafen.modules.gdpr")
