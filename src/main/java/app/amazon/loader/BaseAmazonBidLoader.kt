/*
 * Base for loaders that fetch one Amazon bid at a time for a suspending caller. loadBid returns
 * null at once when the config is disabled or loadJob is still active. Otherwise it suspends,
 * launches an AmazonBidLoadTask on the app's default scope and keeps its job in loadJob.
 * loadBidInternal makes the wrapper call on the IO dispatcher, and subclasses see each response
 * through onBidLoaded.
 */
package app.amazon.loader

import androidx.annotation.CallSuper
import app.amazon.AmazonWrapper
import app.amazon.BidResponse
import app.scopes.AppScopes
import logging.AdLogger
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@Suppress("LeakingThis")
internal abstract class BaseAmazonBidLoader(
    val amazonWrapper: AmazonWrapper,
    val logTag: String
) : AmazonBidLoader {

    /**
     * Job of the load in progress; while it is active, new loads are refused, and a disabled
     * config cancels it.
     */
    var loadJob: Job? = null

    @CallSuper
    open suspend fun loadBid(): BidResponse? {
        if (!config.isEnabled) {
            val log = AdLogger
            if (log.enabled) {
                log.logger.log(Level.FINE, "$logTag load bid failed: disabled on server")
            }
            loadJob?.cancel()
        } else if (loadJob?.isActive == true) {
            val log = AdLogger
            if (log.enabled) {
                log.logger.log(Level.FINE, "$logTag load bid failed: already loading")
            }
        } else {
            return suspendCancellableCoroutine<BidResponse?> { continuation ->
                loadJob = AppScopes.defaultScope.launch {
                    AmazonBidLoadTask(
                        loader = this@BaseAmazonBidLoader,
                        continuation = continuation
                    ).invoke(this)
                }

                // If the caller stops waiting, CancelLoadJob also cancels the launched load.
                continuation.invokeOnCancellation(CancelLoadJob(this))
            }
        }
        // Both refusal branches end here without suspending.
        return null
    }

    /**
     * Loads a bid through the Amazon wrapper on the IO dispatcher.
     */
    suspend fun loadBidInternal(): BidResponse = withContext(Dispatchers.IO) {
        amazonWrapper.loadBid(config.adType, config.slotId)
    }.also { response ->
        when (response) {
            is BidResponse.Success -> {
                val log = AdLogger
                if (log.enabled) {
                    log.logger.log(Level.INFO, "$logTag load bid finished: success")
                }
            }
            is BidResponse.Error -> {
                val log = AdLogger
                if (log.enabled) {
                    log.logger.log(Level.INFO, "$logTag load bid finished: ${response.error.message}")
                }
            }
        }
    }

    /**
     * Hook that LoadBidJob calls with each response before it is returned; it does nothing by
     * default.
     */
    open fun onBidLoaded(response: BidResponse) = Unit
}
