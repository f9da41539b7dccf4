package spenttime

import app.anr.DispatchFunction
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.scopes.AppScopes

class SpentTimeStateCollector(
        val tracker: SpentTimeTracker,
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isStarted: Boolean) {
            if (isStarted) {
                // Ticks every 10 seconds; each tick adds 10 to the stored spent time. The
                // subscription is kept as the tracker's pending job.
                val dispatchNext = {
                    val scheduler = Schedulers.computation()
                    tracker.pendingJob = Observable.interval(10L, 10L, TimeUnit.SECONDS, scheduler).observeOn(scheduler)
                        .subscribe { DispatchFunction(tracker, 8).invoke(it) }
                }
                val localClock = tracker.analytics.spentTimeSeconds
                // An aligned clock dispatches at once; otherwise it first waits out the remainder,
                // e.g. 23 waits 7 seconds.
                if (localClock % 10 == 0L) {
                    dispatchNext()
                } else {
                    val alignJob = AppScopes.defaultScope.launch(block = MigrateToNewIntervalLambda(localClock, tracker, dispatchNext))
                    tracker.pendingJob = Disposables.fromAction { alignJob.cancel() }
                }
            } else {
                    // Stopping disposes any pending job and clears it, so the next start begins
                    // without one.
                    tracker.pendingJob?.dispose()
                    tracker.pendingJob = null
            }
    }
}
