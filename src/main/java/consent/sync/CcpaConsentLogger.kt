package consent.sync

import app.ccpa.CcpaState
import consent.log.LoggerHolder
import java.util.logging.Level

/**
 * Logs every CCPA change at CONFIG, including a null state.
 */
object CcpaConsentLogger : (CcpaState?) -> Unit { override fun invoke(p1: CcpaState?) {
    val log = LoggerHolder.instance
    val level = Level.CONFIG
    if (log.enabled) {
        log.logger.log(level, "[Sync] ccpa consent change detected, state=$p1")
    }
} }
