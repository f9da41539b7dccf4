package amazon

import app.util.LoggerBridge

/**
 * The Amazon module logger; ModulesLogger sets its level.
 */
object AmazonLogger : LoggerBridge("Amazon", "com.lorrafen.modules.amazon")
