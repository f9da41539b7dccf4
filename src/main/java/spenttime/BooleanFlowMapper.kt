/*
 * Turns a flow of integer session states into booleans by wrapping each downstream collector, so
 * values are mapped as they are emitted.
 */
package spenttime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowMapper(
    val upstream: Flow<Int>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
                MappingCollector(collector),
        )
    }

    class MappingCollector(
        val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Only 101 and 103 give true; any other value gives false.
            val statusMapped = value == 101 || value == 103
            downstream.emit(statusMapped)
        }
    }
}
