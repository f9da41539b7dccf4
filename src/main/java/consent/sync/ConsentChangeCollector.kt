/*
 * Filters upstream integer reasons, forwarding only reason 101 and only while the controller's
 * sync flag is true; ConsentChangeFlow wraps each collection with it.
 */
package consent.sync

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ConsentChangeCollector constructor(
    private val downstream: FlowCollector<Int>,
    private val manager: SyncController
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val reason = value

        // forwards reason 101 only while the sync flag is set
        when(reason) {
            101 -> {
                // Read on each emission, so flag changes take effect for the next value.
                var syncFlag = manager.settings.syncFlag.get()

                if(syncFlag) {
                    downstream.emit(reason)
                }
            }
        }
    }
}
