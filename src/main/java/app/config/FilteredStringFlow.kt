package app.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that only emits upstream strings for which [isNotEmpty] holds.
 */
class FilteredStringFlow(
    @JvmField val upstream: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteringCollector(collector))
    }

    /**
     * Collector that forwards only strings passing [isNotEmpty].
     */
    class FilteringCollector<T>(
        @JvmField val collector: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A non-string value throws ClassCastException. Emitting suspends upstream until the
            // downstream collector returns.
            if ((value as String).isNotEmpty()) {
                collector.emit(value)
            }
        }
    }
}
