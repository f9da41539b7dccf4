package wi

import app.activitytracker.ActivityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The app is in the foreground (101) while one of its activities is started, else in the
 * background (100). A stop for a configuration change keeps it in the foreground.
 */
class AppStateTracker(activityTracker: ActivityTracker, scope: CoroutineScope) {

    private val started = HashSet<Int>()
    private val state = MutableStateFlow(BACKGROUND)

    init {
        activityTracker.activityStates()
            .onEach { (event, activity) ->
                when (event) {
                    101 -> started.add(activity.hashCode())
                    201, 202 -> started.remove(activity.hashCode())
                    else -> return@onEach
                }
                if (started.isNotEmpty()) {
                    state.value = FOREGROUND
                } else if (!activity.isChangingConfigurations) {
                    state.value = BACKGROUND
                }
            }
            .launchIn(scope)
    }

    val current: Int get() = state.value

    /**
     * The app state on each change; with [withCurrent] the state at the time of the call first.
     */
    fun observe(withCurrent: Boolean): Flow<Int> = if (withCurrent) state else state.drop(1)

    companion object {
        const val BACKGROUND = 100
        const val FOREGROUND = 101
    }
}
