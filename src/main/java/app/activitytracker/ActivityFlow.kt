package app.activitytracker

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms filtered pairs into just the [Activity] instance.
 */
class ActivityFlow(private val source: ActivityStateFilterFlow) : Flow<Activity> {

    /**
     * The state code is dropped, so collectors cannot tell which of the filtered states matched.
     */
    override suspend fun collect(collector: FlowCollector<Activity>) {
        source.collect(ActivityMapCollector(collector))
    }

    /** Re-emits only the second value from each (state, activity) pair. */
    private class ActivityMapCollector(
        private val collector: FlowCollector<Activity>
    ) : FlowCollector<Pair<Int, Activity>> {

        override suspend fun emit(value: Pair<Int, Activity>) {
            collector.emit(value.second)
        }
    }
}
