/*
 * Lets a producer coroutine suspend until its channel closes, so the cleanup block runs on both a
 * normal close and a cancellation.
 */
package channels

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the channel is closed, then runs block (also when suspension fails)
suspend fun <E> ProducerScope<E>.produceAwaitClose(block: () -> E) {
    // Only the producer's own job may call this, because the scope is compared by identity with
    // the current Job.
    if (currentCoroutineContext()[Job] !== this)
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")

    try {
        suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
            invokeOnClose { cont.resume(Unit) }
        }
    }
    catch (e: Throwable) {
        block()
        // Rethrowing after cleanup keeps the cancellation or failure reaching the caller.
        throw e
    }
    block()
}
