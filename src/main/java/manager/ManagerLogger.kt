package manager

import app.util.LoggerBridge

/**
 * The Manager module logger; ModulesLogger sets its level.
 */
object ManagerLogger : LoggerBridge("Manager", "com.lorrafen.modules.manager")
