package inmobi

import app.util.LoggerBridge

/**
 * The InMobi module logger; ModulesLogger sets its level.
 */
object InMobiLogger : LoggerBridge("InMobi", "com.lorrafen.modules.inmobi")
