/*
 * Callback taking a nullable CCPA state and logging it at CONFIG, only while ConsentLog is
 * enabled.
 */
package consent.sync

import ccpastate.CcpaState
import logging.ConsentLog
import java.util.logging.Level

object CcpaConsentLogger : (CcpaState?) -> Unit { override fun invoke(p1: CcpaState?) {
    val log = ConsentLog
    val level = Level.CONFIG
    if (log.enabled) {
        log.logger.log(level, "[Sync] ccpa consent change detected, state=$p1")
    }
} }
