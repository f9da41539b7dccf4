/*
 * Logs a consent accept-all failure together with its throwable at SEVERE, but only when consent
 * logging is enabled.
 */
package app.consent3

import logging.ConsentLog
import java.util.logging.Level

internal object ConsentErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.SEVERE, "[GdprConsentManager] Consent acceptAll error", e)
        }
    }
}
