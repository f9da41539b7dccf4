package app.base

import app.analytics.events.EventConfig
import logging.ModuleLogger
import java.util.logging.Level

abstract class BaseComponent(@JvmField val logger: ModuleLogger) {

    @JvmField
    var config: EventConfig? = null

    /**
     * Logs during construction, before any subclass initializer has run.
     */
    init {
        if (logger.enabled) {
            logger.julLogger.log(Level.INFO, "initialization started")
        }
    }
}
