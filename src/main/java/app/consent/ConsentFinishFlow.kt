/*
 * Flow wrapper that passes on every consent status except FINISH, dropping any value that arrives
 * while a ConsentActivity is the top tracked activity. The activity check runs for each value as
 * it is emitted, so the same status may pass at one moment and be dropped at another.
 */
package app.consent

import com.lorrafen.consent2.ui.consent.ConsentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConsentFinishFlow(
    val source: Flow<ConsentStatus2>,
    val manager: ConsentManagerImpl,
) : Flow<ConsentStatus2> {

    override suspend fun collect(
        collector: FlowCollector<ConsentStatus2>,
    ) {
        source.collect(create(collector))
    }

    private inline fun create(
        downstream: FlowCollector<ConsentStatus2>,
    ): FlowCollector<ConsentStatus2> = FlowCollector<ConsentStatus2> { value ->
        if (value != ConsentStatus2.FINISH
            && manager.activityTracker.getTopActivity() !is ConsentActivity
        ) {
            downstream.emit(value)
        }
    }
}
