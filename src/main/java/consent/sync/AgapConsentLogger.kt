/*
 * Logs the state of each AGAP consent change at CONFIG level when ConsentLog is enabled; the
 * pair's first value is not read.
 */
package consent.sync

import app.consent3.EasyConsentStatus as AgapState
import logging.ConsentLog
import java.util.logging.Level

object AgapConsentLogger : (Pair<*, AgapState>) -> Unit {

    override fun invoke(pair: Pair<*, AgapState>) {
        val state = pair.second
        val log = ConsentLog
        if (log.enabled) {
            log.logger.log(Level.CONFIG, "[Sync] AGAP consent change detected, state=$state")
        }
    }
}
