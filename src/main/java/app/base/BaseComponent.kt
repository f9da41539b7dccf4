/*
 * Holds a LoggerBridge and an optional EventConfig; every construction logs an INFO line when the
 * bridge is enabled.
 */
package app.base

import app.analytics.events.EventConfig
import app.util.LoggerBridge
import java.util.logging.Level

abstract class BaseComponent(@JvmField val logger: LoggerBridge) {

    @JvmField
    var config: EventConfig? = null

    init {
        if (logger.enabled) {
            logger.logger.log(Level.INFO, "initialization started")
        }
    }
}
