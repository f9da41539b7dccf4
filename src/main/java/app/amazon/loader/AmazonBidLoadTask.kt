/*
 * Runs one bid load and reports the result to a caller suspended on the continuation. The load
 * starts as an async child of the given scope, and the task waits for it no longer than the
 * loader's configured timeout. A finished bid resumes the continuation with the response. A
 * timeout, a cancelled scope or any other exception cancels the scope's children, is logged, and
 * resumes the continuation with null. The isActive checks skip resuming a continuation that was
 * already cancelled.
 */
package app.amazon.loader

import app.amazon.BidResponse
import logging.AdLogger
import java.util.logging.Level
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

internal class AmazonBidLoadTask(
    private val loader: BaseAmazonBidLoader,
    private val continuation: CancellableContinuation<BidResponse?>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val log = AdLogger
            if (log.enabled) {
                log.logger.log(Level.INFO, loader.logTag + " Start loading bid (tMax: ${loader.config.timeoutMillis}ms)")
            }
            val deferred = scope.async {
                LoadBidJob(loader, this).invoke()
            }
            // If the scope was cancelled meanwhile, this throws into the catch below, which
            // resumes with null.
            scope.coroutineContext.ensureActive()

            // For example, timeoutMillis 500 gives a 500 ms limit.
            val timeoutDuration = loader.config.timeoutMillis.milliseconds

            val bid = withTimeout(timeoutDuration) {
                AwaitDeferred(deferred).invoke()
            }

            if (continuation.isActive) {
                continuation.resume(bid)
            }
        } catch (e: Exception) {
            // A bid still loading past the timeout is dropped, so the next load can start.
            scope.coroutineContext.cancelChildren()
            val log = AdLogger
            if (log.enabled) {
                log.logger.log(Level.SEVERE, "${loader.logTag} bid error: ${e.message ?: "Unknown error"}")
            }
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
