/*
 * Wraps a cancellable continuation that awaits a channel result so it can act as a Waiter, and
 * forwards segment-based cancellation registration to it.
 */
package channels

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment

class ContinuationHolder<E>(
    continuation: CancellableContinuationImpl<ChannelResult<E>>
) : Waiter {
    val continuation: CancellableContinuationImpl<ChannelResult<E>> = continuation
    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        continuation.invokeOnCancellation(segment, index)
    }
}
