/*
 * Forwards only values equal to 104 after a Number cast; AutoCloseSessionCollector wraps its
 * closer in it.
 */
package lanvitec.utils

import kotlinx.coroutines.flow.FlowCollector

class SessionStopFilter<T>(
    private val flowCollector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // 104 is the session stop event
        if ((value as Number).toInt() == 104) flowCollector.emit(value)
    }
}
