/*
 * Base ad state holding one Rx subscription that is disposed whenever the state is disabled.
 * Because disable is final, subclasses cannot skip this step.
 */
package app.controller.interstitial

import adstate.AdStateFix
import app.activitytracker.ActivityTracker
import app.util.LoggerBridge
import io.reactivex.disposables.Disposable

/**
 * Ad state that disposes its subscription when disabled.
 */
@Suppress("LeakingThis")
internal abstract class BaseLoadCycleController(
    activityTracker: ActivityTracker,
    logger: LoggerBridge,
) : AdStateFix(activityTracker, logger) {

    var disposable: Disposable? = null

    // region AdState

    final override fun disable() {
        disposable?.dispose()
        // Clearing the field lets a later disable call skip disposing it again.
        disposable = null

        super.disable()
    }

    // endregion
}
