package tapjoy

import app.util.LoggerBridge

/**
 * The Tapjoy module logger; ModulesLogger sets its level.
 */
object TapjoyLogger : LoggerBridge("Tapjoy", "com.lorrafen.modules.tapjoy")
