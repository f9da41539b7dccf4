package spenttime

import kotlinx.coroutines.launch
import ui.consent.LambdaDispatcher
import app.scopes.AppScopes

class SpentTimeStateCollector(
        val tracker: SpentTimeTracker,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isStarted: Boolean) {
            if (isStarted) {
                val dispatchNext = LambdaDispatcher(tracker, 7)
                val localClock = tracker.analytics.getSpentTime()
                // An aligned clock dispatches at once; otherwise it first waits out the remainder,
                // e.g. 23 waits 7 seconds.
                if (localClock % 10 == 0L) {
                    dispatchNext()
                } else {
                    AppScopes.defaultScope.launch(block = MigrateToNewIntervalLambda(localClock, tracker, dispatchNext))
                }
            } else {
                    // Stopping hands any pending job to au.c.a and clears it, so the next start
                    // begins without one.
                    tracker.pendingJob?.let { au.c.a(it) }
                    tracker.pendingJob = null
            }
    }
}
