/*
 * Suspends until the deferred bid completes, returning its response or rethrowing its failure.
 */
package app.amazon.loader

import app.amazon.BidResponse
import kotlinx.coroutines.Deferred

internal class AwaitDeferred(
    private val deferred: Deferred<BidResponse>
) {

    suspend operator fun invoke(): BidResponse {
        return deferred.await()
    }
}
