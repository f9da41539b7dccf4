package ironsource

import app.util.LoggerBridge

/**
 * The IronSource module logger; ModulesLogger sets its level.
 */
object IronSourceLogger : LoggerBridge("IronSource", "com.lorrafen.modules.ironsource")
