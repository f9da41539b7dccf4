package lanvitec.utils

import com.lorrafen.lanvitec.ui.LanviTecActivity
import logging.SdkLogger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ties session events to the campaign screen. Only session stop values reach the closing step.
 */
internal class AutoCloseSessionCollector(private val manager: AutoCloseManager) {

    /**
     * Finishes an open campaign screen once the session stops.
     */
    internal suspend fun collect() {
        // Suspends for as long as the session flow keeps emitting.
        manager.sessionSource.sessionFlow()
            .collect(SessionStopFilter(CloseOnSessionStop(manager)))
    }

    private class CloseOnSessionStop(private val manager: AutoCloseManager) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Screens other than LanviTecActivity, or no top activity, are left untouched.
            val topActivity = manager.activityProvider.getTopActivity()
            if (topActivity is LanviTecActivity) {
                SdkLogger.logger.info { "Closing campaign on session stop" }
                topActivity.finish()
            }
        }
    }
}
