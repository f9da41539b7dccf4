/*
 * Forwards a value downstream only if, cast to SessionInfo, its state is 101; ReadyWatcher uses
 * it.
 */
package lanvitec.utils

import session.SessionInfo
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateFilter<T>(
    private val flowCollector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // 101 is the ready state
        if ((value as SessionInfo).state == 101) flowCollector.emit(value)
    }
}
