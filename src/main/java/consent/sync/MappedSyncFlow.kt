/*
 * Flow adapter that turns an Int flow into a Unit flow by collecting upstream through a
 * MappedSyncCollector, so every value becomes one Unit.
 */
package consent.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSyncFlow constructor(
    private val upstream: Flow<Int>,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            MappedSyncCollector(
                downstream = collector
            )
        )
    }

}
