package max

import app.util.LoggerBridge

/**
 * The Max module logger; ModulesLogger sets its level.
 */
object MaxLogger : LoggerBridge("Max", "com.lorrafen.modules.max")
