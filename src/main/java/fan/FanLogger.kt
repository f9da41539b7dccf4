package fan

import app.util.LoggerBridge

/**
 * The Fan module logger; ModulesLogger sets its level.
 */
object FanLogger : LoggerBridge("Fan", "com.lorrafen.modules.fan")
