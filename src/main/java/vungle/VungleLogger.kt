package vungle

import app.util.LoggerBridge

/**
 * The Vungle module logger; ModulesLogger sets its level.
 */
object VungleLogger : LoggerBridge("Vungle", "com.lorrafen.modules.vungle")
