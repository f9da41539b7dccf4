package consent.sync

import analytics.AnalyticsState
import synclog.SyncLog
import java.util.logging.Level

object AnalyticsConsentLogger : (Pair<*, AnalyticsState>) -> Unit {

    override fun invoke(pair: Pair<*, AnalyticsState>) {
        val state = pair.second
        // Only the analytics state is logged, never the consent value, and only when logging is
        // enabled.
        val log = SyncLog.logger
        if (log.enabled) {
            log.delegate.log(Level.CONFIG, "[Sync] analytics consent change detected, state=$state")
        }
    }
}
