/*
 * Flow wrapper that passes upstream values downstream only while the owner's trackAnrInBackground
 * flag is false. The flag is read at each emission, so a change takes effect during collection,
 * and values dropped in the meantime are lost.
 */
package analytics.stability

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    val upstream: Flow<Int>,
    val owner: AdsManager
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(FilteringCollector(collector, owner))
    }

    class FilteringCollector<T>(
        private val downstream: FlowCollector<T>,
        private val owner: AdsManager
    ) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (!owner.trackAnrInBackground) {
                downstream.emit(value)
            }
        }
    }
}
