/*
 * Declares the receive side of a channel: non-suspending and suspending receives, cancellation,
 * iteration and a select clause for receiving.
 */
package channels

import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.selects.SelectClause1
import java.util.concurrent.CancellationException

interface ChannelBase<E> {
    fun poll(): ChannelResult<E>
    suspend fun receiveOrNull(): E?
    fun cancel(cause: CancellationException?)
    fun iterator(): ChannelIterator<E>
    fun onReceiveCatching(): SelectClause1<ChannelResult<E>>
    suspend fun receive(): E
}
