package app.activitytracker

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters activity state changes by specific states.
 */
class ActivityStateFilterFlow(
    private val source: Flow<Pair<Int, Activity>>, private val states: IntArray
) : Flow<Pair<Int, Activity>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Activity>>) {
        // Each collect call wraps its own downstream collector, so every collector subscribes to
        // the source separately.
        source.collect(StateFilterCollector(collector, states))
    }

    /** Re-emits only values where first value matches one of the filtered states. */
    private class StateFilterCollector(
        private val collector: FlowCollector<Pair<Int, Activity>>,
        private val states: IntArray
    ) : FlowCollector<Pair<Int, Activity>> {

        override suspend fun emit(value: Pair<Int, Activity>) {
            // An empty states array matches nothing here. In searchActivities, an empty array
            // means any state.
            if (states.contains(value.first)) {
                collector.emit(value)
            }
        }
    }
}
