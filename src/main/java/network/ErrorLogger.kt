/*
 * Logs a throwable's message at SEVERE level, with a server-event loading prefix, only when the
 * SDK logger is enabled; the companion keeps a shared instance.
 */
package network

import logging.SdkLogger
import java.util.logging.Level

class ErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val log = SdkLogger
        val level = Level.SEVERE
        if (log.enabled) {
            log.logger.log(level, "LoadServerEvents error: ${e.message}")
        }
    }

    companion object {
        val instance = ErrorLogger()
    }
}
