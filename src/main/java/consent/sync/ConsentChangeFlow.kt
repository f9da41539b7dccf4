/*
 * Wraps an upstream Int flow so that each collect call gets a fresh ConsentChangeCollector, which
 * filters values before they reach the caller's collector.
 */
package consent.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConsentChangeFlow constructor(
    private val upstream: Flow<Int>,
    private val manager: SyncController
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            ConsentChangeCollector(
                downstream = collector,
                manager = manager
            )
        )
    }

}
