/*
 * Declares the sending side of a channel: immediate offer, suspending send, closing and close
 * notification.
 */
package channels

import kotlinx.coroutines.channels.ChannelResult

interface SendChannel<in E> {
    fun offerElement(element: E): ChannelResult<Unit>
    suspend fun send(element: E)
    fun close(cause: Throwable?): Boolean
    fun invokeOnClose(handler: (Throwable?) -> Unit)
    fun isClosedForSend(): Boolean
}
