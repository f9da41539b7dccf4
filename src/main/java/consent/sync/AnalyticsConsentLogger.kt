/*
 * Logs the state of each analytics consent change at CONFIG level when ConsentLog is enabled; the
 * pair's first value is not read.
 */
package consent.sync

import app.consent3.EasyConsentStatus as AnalyticsState
import logging.ConsentLog
import java.util.logging.Level

object AnalyticsConsentLogger : (Pair<*, AnalyticsState>) -> Unit {

    override fun invoke(pair: Pair<*, AnalyticsState>) {
        val state = pair.second
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.CONFIG, "[Sync] analytics consent change detected, state=$state")
        }
    }
}
