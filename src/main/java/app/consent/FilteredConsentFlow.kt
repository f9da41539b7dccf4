/*
 * Each collect subscribes to the upstream anew. The cold-launch check runs for each value, so a
 * 101 emitted before cold launch completes is dropped, not held back for later.
 */
package app.consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the value 101, and only once [ConsentManagerImpl.isColdLaunchComplete] is true. */
class FilteredConsentFlow(
    val upstream: Flow<Int>,
    val manager: ConsentManagerImpl,
) : Flow<Int> {

    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        upstream.collect(create(collector))
    }

    private fun create(
        downstream: FlowCollector<Int>,
    ): FlowCollector<Int> = FlowCollector<Int> { value ->
        if (value == 101 && manager.isColdLaunchComplete()) {
            downstream.emit(value)
        }
    }
}
