/*
 * Suspend callback that logs, at CONFIG level, that a sync on session start is required, whatever
 * session number it receives.
 */
package consent.sync

import logging.ConsentLog

import java.util.logging.Level

internal class SessionStartSyncLogger(
) : suspend (Int) -> Unit {
    override suspend fun invoke(sessionNumber: Int) {
        val logger = ConsentLog
        logger.logger.log(Level.CONFIG) { "[Sync] sync on session started required detected" }
    }
}
