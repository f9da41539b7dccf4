package liftoff

import app.util.LoggerBridge

/**
 * The Liftoff module logger; ModulesLogger sets its level.
 */
object LiftoffLogger : LoggerBridge("Liftoff", "com.lorrafen.modules.liftoff")
