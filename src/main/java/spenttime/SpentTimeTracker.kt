/*
 * Starts spent-time tracking on construction: session booleans, with repeats dropped, start or
 * stop the ten-second tick through SpentTimeStateCollector, which keeps its job in pendingJob.
 * Each change to the stored spent time is also logged at FINE level.
 */
package spenttime

import time.Clock
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.logging.Level
import logging.SdkLogger
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.scopes.AppScopes
import session.SessionTracker
import app.storage.AdStateStore

class SpentTimeTracker(
        sessionTracker: SessionTracker,
        val analytics: AdStateStore,
        val clock: Clock) {

    /**
     * Kept so a stop can dispose it before clearing it.
     */
    var pendingJob: Disposable? = null

    init {
        // Without distinctUntilChanged, a repeated true would start a second ticker and overwrite
        // pendingJob without disposing the first.
        BooleanFlowMapper(sessionTracker.sessionFlow())
                .distinctUntilChanged()
                .onEach(SpentTimeStateCollector(this))
                .launchIn(AppScopes.defaultScope)

        val milestoneFlow = analytics.observeSpentTime().observeOn(Schedulers.computation()).hide()
        milestoneFlow
                .subscribe { seconds ->
                    if (SdkLogger.enabled) {
                        SdkLogger.logger.log(Level.FINE, "[SpentTime] $seconds s")
                    }
                }
    }
}
