/*
 * Flow wrapper that passes on only true values from its source and drops false ones; each collect
 * subscribes to the source anew.
 */
package app.consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanConsentFlow(
    val source: Flow<Boolean>,
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        source.collect(create(collector))
    }

    private inline fun create(
        downstream: FlowCollector<Boolean>,
    ): FlowCollector<Boolean> = FlowCollector<Boolean> { value ->
        if (value) {
            downstream.emit(value)
        }
    }
}
