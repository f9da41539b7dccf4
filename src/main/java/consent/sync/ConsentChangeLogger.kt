/*
 * Callback that ignores its argument and logs a consent change at CONFIG when ConsentLog is
 * enabled.
 */
package consent.sync

import logging.ConsentLog
import java.util.logging.Level

object ConsentChangeLogger : (Unit?) -> Unit { override fun invoke(p1: Unit?) {
    val log = ConsentLog
    val level = Level.CONFIG
    if (log.enabled) {
        log.logger.log(level, "[Sync] consent change detected")
    }
} }
