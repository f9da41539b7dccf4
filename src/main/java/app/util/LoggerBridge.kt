package app.util

import android.util.Log
import app.analytics.events.AnalyticsEvents
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger

abstract class LoggerBridge(val tag: String, loggerNamespace: String) : AnalyticsEvents.EventsLogger {

    val logger: Logger = Logger.getLogger(loggerNamespace)
    val handler = LogcatHandler()

    // Flag which indicates that logger is enabled with any log level
    var enabled = true

    /** [enabled], as an events logger reads it. */
    override val isEnabled: Boolean
        get() = enabled

    /** [logger], as an events logger reads it. */
    override val delegate: Logger
        get() = logger

    init {
        logger.apply {
            // Without this, records would also reach the root logger's handlers and be printed
            // twice.
            useParentHandlers = false
            // The logger passes every record, so filtering is done only by the handler level that
            // setLogLevel sets.
            level = Level.ALL
        }

        handler.apply {
            /*
             * Handler stays off until a log level is set
             */
            level = Level.OFF
        }

        /*
         * Registers logger with its namespace in global log manager
         */
        LogManager.getLogManager().addLogger(logger)
        with(logger) {
            if (handlers.none { it == handler }) {
                addHandler(handler)
            }
        }
    }

    /**
     * Set minimum log level which will be logged by logger
     */
    open fun setLogLevel(level: Level) {
        handler.level = level
        // Only OFF disables; any other level, even SEVERE, leaves logging enabled.
        enabled = level != Level.OFF
    }

    /**
     * Custom [java.util.logging.Handler] which send records to [android.util.Log]
     */
    inner class LogcatHandler : Handler() {

        override fun publish(record: LogRecord) {
            if (isLoggable(record)) {
                // Levels missing from the mapping, such as custom ones, print as VERBOSE.
                val level = LogLevelMapping.LEVEL_PRIORITIES[record.level] ?: Log.VERBOSE
                // The raw message is used, so formatting parameters are not substituted.
                var msg = record.message + "\n"
                if (record.thrown != null) {
                    msg += Log.getStackTraceString(record.thrown)
                }
                Log.println(level, tag, msg)
            }
        }

        override fun flush() {
            /* no-op */
        }

        override fun close() {
            /* no-op */
        }

    }
}
