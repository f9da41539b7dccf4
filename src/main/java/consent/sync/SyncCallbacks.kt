/*
 * Two handlers that set the controller's sync flag: one after a failed sync request, logging its
 * message, and one on a POST_FORCE consent change.
 */
package consent.sync

import logging.ConsentLog

import java.util.logging.Level

internal class SyncCallbacks(
    private val manager: SyncController
) : (Throwable) -> Unit {

    override operator fun invoke(t: Throwable) {
        ConsentLog.logger.info { "[Sync] sync request failed: ${t.message}" }

        // Undoes the clear that SyncRequestHandler performs before sending.
        manager.settings.syncFlag.set(true)
    }
}

internal class ConsentChangeHandler(
    private val manager: SyncController
) : (Unit) -> Unit {

    override operator fun invoke(value: Unit) {
        ConsentLog.logger.log(Level.CONFIG) { "[Sync] POST_FORCE consent change detected" }

        manager.settings.syncFlag.set(true)
    }
}
