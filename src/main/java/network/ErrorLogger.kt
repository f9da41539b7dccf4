package network

import eventlog.AnalyticsLogger
import java.util.logging.Level

class ErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val log = AnalyticsLogger.log
        val level = Level.SEVERE
        // Logs only when enabled, recording the message but not the stack trace.
        if (log.isEnabled) {
            log.logger.log(level, "LoadServerEvents error: ${e.message}")
        }
    }

    companion object {
        val instance = ErrorLogger()
    }
}
