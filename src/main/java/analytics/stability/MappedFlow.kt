/*
 * Wraps an Int flow so that each collected code becomes true if it equals 101 and false otherwise.
 */
package analytics.stability

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whether each state code of [flow] equals 101.
 */
class MappedFlow(private val flow: Flow<Int>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The upstream flow is collected only when this flow is collected.
        flow.collect(MappedFlowCollector(collector))
    }

    class MappedFlowCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // Emissions keep the upstream order and count, one Boolean for each Int.
            collector.emit(value == 101)
        }
    }
}
