/*
 * Callback taking a nullable easy consent state and logging it at CONFIG, only while ConsentLog is
 * enabled.
 */
package consent.sync

import easyconsent.EasyConsentState
import logging.ConsentLog
import java.util.logging.Level

object EasyConsentLogger : (EasyConsentState?) -> Unit { override fun invoke(p1: EasyConsentState?) {
    val log = ConsentLog
    val level = Level.CONFIG
    if (log.enabled) {
        log.logger.log(level, "[Sync] easy consent change detected, state=$p1")
    }
} }
