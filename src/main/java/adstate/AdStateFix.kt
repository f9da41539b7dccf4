/*
 * Watches activity state events from the tracker and reports state changes of the resumed ad
 * activity to subclasses through onStateChanged. enable starts two coroutines on the default app
 * scope. The first waits, then reports 1 once an ad activity is resumed, checking the current
 * resumed activity first. The second forwards distinct event codes for the resumed ad activity
 * after a short wait. disable cancels both jobs and clears them.
 */
package adstate

import app.activitytracker.ActivityTracker
import androidx.annotation.CallSuper
import com.lorrafen.ads.isAdActivity
import app.scopes.AppScopes
import java.util.logging.Level
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.util.LoggerBridge
import kotlinx.coroutines.Dispatchers

internal abstract class AdStateFix(
    private val activityProvider: ActivityTracker,
    private val log: LoggerBridge,
) {

    /**
     * Seconds enableJob waits before it starts looking for a resumed ad activity.
     */
    private val notShownDelay: Long = 3L
    /**
     * Seconds each listener event waits before it is reported.
     */
    private val lifecycleDelay: Long = 2L

    private var enableJob: Job? = null
    private var listenerJob: Job? = null

    @CallSuper
    open fun disable() {
        if (log.enabled) log.logger.log(Level.FINE, "Disable state fix")

        enableJob?.cancel()
        enableJob = null

        listenerJob?.cancel()
        listenerJob = null
    }

    @CallSuper
    fun enable() {
        if (log.enabled) log.logger.log(Level.FINE, "Enable state fix")

        val scope = AppScopes.defaultScope

        enableJob = scope.launch {
            // If disable runs during this wait, the cancellation ends the job here.
            delay(notShownDelay.seconds)
            val eventActivities = activityProvider.activityStates()
                .filter { it.first == 102 }
                .map { it.second }
            eventActivities
                // the currently resumed activity is checked first
                .onStart { activityProvider.getResumedActivity()?.let { emit(it) } }
                .filter { it.isAdActivity() }
                .filter { activityProvider.getResumedActivity() == it } //only resumed activity
                .flowOn(Dispatchers.Default)
                .filterNotNull()
                .onEach { onStateChanged(1) }
                .collect()
        }

        listenerJob = activityProvider.activityStates()
            .filter { (_, activity) -> activity.isAdActivity() }
            .filter { (_, activity) -> activityProvider.getResumedActivity() == activity }
            .map { (event, _) -> event }
            .distinctUntilChanged()
            .mapLatest {
                delay(lifecycleDelay.seconds)
                it
            }
            .onEach { onStateChanged(it) }
            .launchIn(scope)
    }

    /**
     * Called with 1 by enableJob, or with a raw event code by the listener.
     */
    abstract fun onStateChanged(state: Int)
}
