package chartboost

import app.util.LoggerBridge

/**
 * The Chartboost module logger; ModulesLogger sets its level.
 */
object ChartboostLogger : LoggerBridge("Chartboost", "com.lorrafen.modules.chartboost")
