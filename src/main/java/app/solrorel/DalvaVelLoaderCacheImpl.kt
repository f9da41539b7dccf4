/*
 * Keeps three things per ad network: the latest successful bid, a shared flow over an in-flight
 * load, and the job running that load. Repeat requests can then reuse them instead of loading
 * again. createCachedFlow wraps a loader so that the first subscriber launches it in defaultScope,
 * and its results fan out through a shared flow. getCachedLoader then hands back the stored
 * success, and while the job is active it also joins that shared flow. updatePrice and clearAll
 * drop all state when the price rises.
 */
package app.solrorel

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price
import app.scopes.AppScopes
import app.dalvavel.attempt.AttemptTracker
import app.brivitra.DalvaVelNetwork
import ads.dalvavel.DalvaVelAdapter
import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import ad.Ad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds

class DalvaVelLoaderCacheImpl<AdT : Ad, ParamsT : DalvaVelParams>(
    private val attemptTracker: AttemptTracker,
    private val defaultScope: CoroutineScope = AppScopes.defaultScope,
) : DalvaVelLoaderCache<AdT, ParamsT> {

    private var lastPrice: Price? = null

    /**
     * Latest Success per network; each reuse of it adds to its attempts.
     */
    private val adaptersResultMap =
        ConcurrentHashMap<AdNetwork, DalvaVelRequestResult.Success<AdT>>()
    private val loaderMap =
        ConcurrentHashMap<AdNetwork, CachedLoaderFlow<AdT>>()
    /**
     * Jobs launched from onSubscription; their isActive decides whether a cached loader still
     * counts as in progress.
     */
    private val adaptersResultJobMap =
        ConcurrentHashMap<AdNetwork, Job>()

    override fun clearAll() {
        DalvaVelNetwork.easyDalvaVel.logger.fine { "[Reuse] clear all cached bids" }

        adaptersResultJobMap.values.forEach { it.cancel() }
        adaptersResultJobMap.clear()

        // Each stored ad is destroyed in its own coroutine on AppScopes.defaultScope, not the
        // injected scope, and the map is cleared without waiting for those coroutines.
        adaptersResultMap.values.forEach { AppScopes.defaultScope.launch { it.destroy() } }
        adaptersResultMap.clear()

        loaderMap.clear()
    }

    /**
     * Unlike clearAll, this does not destroy the removed result; it cancels the job and drops the
     * map entries.
     */
    override fun clearBid(adNetwork: AdNetwork) {
        DalvaVelNetwork.easyDalvaVel.logger.fine { "[Reuse] clear $adNetwork bid" }

        adaptersResultJobMap.remove(adNetwork)?.cancel()
        loaderMap.remove(adNetwork)
        adaptersResultMap.remove(adNetwork)
    }

    override fun updatePrice(price: Price?, onUpdate: () -> Unit) {
        val last = lastPrice
        // Only a strictly higher non-null price clears: after 1.0, a price of 1.5 clears, but 0.8
        // or 1.0 does not. lastPrice is overwritten every time, even with null, so after a null
        // the next non-null price always clears.
        if (price != null && (last == null || price.value.compareTo(last.value) > 0)) {
            clearAll()
            onUpdate()
        }
        lastPrice = price
    }

    override fun getCachedLoader(adapter: DalvaVelAdapter<ParamsT, AdT>): Flow<DalvaVelRequestResult<AdT>>? {
        val cachedResult = adaptersResultMap[adapter.adNetwork]
        
        val cachedLoader = loaderMap[adapter.adNetwork]

        if (cachedResult != null) {
            // Every handout of a cached success counts as an attempt and is recorded, whichever
            // flow is returned.
            cachedResult.attempts += 1
            attemptTracker.record(adapter, cachedResult)

            // An active job means the load is still running. The stored success is emitted first,
            // then later results as they reach the shared flow. Otherwise the single stored result
            // is all the caller gets.
            return if (cachedLoader != null && adaptersResultJobMap[adapter.adNetwork]?.isActive == true) {
                cachedLoader.reuseCount += 1
                DalvaVelNetwork.easyDalvaVel.logger.fine { "[Reuse] ${adapter.adNetwork} reuse cached loader (IN_PROGRESS, reused: ${cachedLoader.reuseCount}) with result (reused: ${cachedResult.attempts})" }
                cachedLoader.flow.onStart { emit(cachedResult) }
            } else {
                DalvaVelNetwork.easyDalvaVel.logger.fine { "[Reuse] ${adapter.adNetwork} reuse cached result (COMPLETED, reused: ${cachedResult.attempts})" }
                flowOf(cachedResult)
            }
        }

        // No success yet, but a loader exists, so the caller joins it. If that loader's job has
        // ended, subscribing launches the load again.
        if (cachedLoader != null) {
            cachedLoader.reuseCount += 1
            DalvaVelNetwork.easyDalvaVel.logger.fine { "[Reuse] ${adapter.adNetwork} reuse cached loader (IN_PROGRESS, reused: ${cachedLoader.reuseCount})" }
            return cachedLoader.flow
        }

        return null
    }

    override fun createCachedFlow(
        adapter: DalvaVelAdapter<*, *>,
        poundCount: Long,
        loader: Flow<DalvaVelRequestResult<AdT>>,
    ): Flow<DalvaVelRequestResult<AdT>> {
        // With no replay or buffer, emit waits for all current subscribers, and results emitted
        // while nobody subscribes are lost.
        val resultFlow = MutableSharedFlow<DalvaVelRequestResult<AdT>>()
        // The timeout covers the wait before each upstream result, with poundCount read as
        // milliseconds: 500 ends a load that goes 500 ms without emitting.
        val loadingFlow = loader
            .onEach { result ->
                if (result is DalvaVelRequestResult.Success) {
                    // Only Success results are kept, and a later one replaces an earlier one.
                    adaptersResultMap[adapter.adNetwork] = result
                }
                resultFlow.emit(result)
            }
            .timeout(poundCount.milliseconds)
            .onCompletion { resultFlow.emit(DalvaVelRequestResult.Completed(adapter.adNetwork, adapter.priority)) }

        // Completed is emitted on normal end, failure or timeout, and collectors stop there without
        // receiving it.
        val cachedFlow = resultFlow
            // Starts the shared loading job unless one is already active for this network
            .onSubscription {
                val job = adaptersResultJobMap[adapter.adNetwork]
                if (job == null || !job.isActive) {
                    // The job lives in defaultScope, so it keeps running after its starting
                    // subscriber stops collecting, until clearAll or clearBid cancels it.
                    adaptersResultJobMap[adapter.adNetwork] = loadingFlow.launchIn(defaultScope)
                }
            }
            .takeWhile { it !is DalvaVelRequestResult.Completed }
            .onCompletion { loaderMap.remove(adapter.adNetwork) }

        // Registered before any subscription so that getCachedLoader can hand out the same flow.
        // The first collector to finish removes this entry, even while others still collect.
        loaderMap[adapter.adNetwork] = CachedLoaderFlow(cachedFlow)
        return cachedFlow
    }

    data class CachedLoaderFlow<AdT : Ad>(
        val flow: Flow<DalvaVelRequestResult<AdT>>,
    ) {
        /**
         * Incremented on each handout and shown only in log messages.
         */
        internal var reuseCount: Int = 0
    }
}
