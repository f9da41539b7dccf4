package app.controller.interstitial

import adstate.AdStateFix
import app.activitytracker.ActivityTracker
import app.util.LoggerBridge

/**
 * Ad state that disposes its subscription when disabled.
 */
@Suppress("LeakingThis")
internal abstract class BaseLoadCycleController(
    activityTracker: ActivityTracker,
    logger: LoggerBridge,
) : AdStateFix(activityTracker, logger) {

    var disposable: du.j_2? = null

    // region AdState

    final override fun disable() {
        // The subscription is released and cleared before the base state is disabled; a repeated
        // call finds null and skips the release.
        disposable?.let { au.c.a(it) }
        disposable = null

        super.disable()
    }

    // endregion
}
