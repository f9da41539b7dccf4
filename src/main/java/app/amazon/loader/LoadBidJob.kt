/*
 * Body of the async load: it stops early if its scope is cancelled, and otherwise passes the
 * loaded bid to onBidLoaded before returning it.
 */
package app.amazon.loader

import app.amazon.BidResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class LoadBidJob(
    private val loader: BaseAmazonBidLoader,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke(): BidResponse {
        scope.ensureActive()
        return loader.loadBidInternal().also(loader::onBidLoaded)
    }
}
