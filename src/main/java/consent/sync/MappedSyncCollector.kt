/*
 * Collector that discards each Int value and emits one Unit downstream per upstream value.
 */
package consent.sync

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class MappedSyncCollector constructor(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {

        downstream.emit(Unit)
    }

}
