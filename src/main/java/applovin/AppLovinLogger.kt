package applovin

import app.util.LoggerBridge

/**
 * The AppLovin module logger; ModulesLogger sets its level.
 */
object AppLovinLogger : LoggerBridge("AppLovin", "com.lorrafen.modules.applovin")
