/*
 * Ties a producer coroutine's lifecycle to its channel: completion closes the channel, and
 * cancellation closes or cancels it with the cause.
 */
package channels

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

class ProducerCoroutine<E>(
    parentContext: CoroutineContext,
    channel: BufferedChannel<E>,
) : ChannelCoroutine<E>(
    parentContext,
    channel
), ProducerScope<E> {


    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // The coroutine exception handler gets the cause only if the channel rejected it and no
        // one handled it.
        if (!channel.closeOrCancel(cause, false) && !handled) handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        channel.close(null)
    }
}
