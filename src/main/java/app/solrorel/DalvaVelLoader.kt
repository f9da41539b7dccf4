/*
 * Builds, for one impression, a merged flow of load results from every enabled adapter. Each
 * adapter either makes one load at a computed price or, for networks set up for pounding, makes a
 * ladder of rising prices loaded with bounded concurrency. The number of requests is registered
 * with the request counter before any load starts. With bid reuse, load first lets the cache drop
 * everything on a price rise. loadAdapter then returns a flow still held in the cache, or wraps
 * its new flow in a shared cached flow. The cache is built lazily and shares the attempt tracker
 * with this loader.
 */
package app.solrorel

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import com.lorrafen.ads.Price
import app.dalvavel.DalvaVelPoundConfig
import app.dalvavel.attempt.AttemptTracker
import app.brivitra.DalvaVelNetwork
import impression.ImpressionId
import ads.dalvavel.DalvaVelRequestResult
import ads.dalvavel.DalvaVelAdapter
import ads.dalvavel.DalvaVelParams
import ad.Ad
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge

class DalvaVelLoader<AdT : Ad, ParamsT : DalvaVelParams>(
    private val tag: String,
    private val adType: AdType,
    private val dalvaVelAdapters: Set<DalvaVelAdapter<ParamsT, AdT>>,
    private val defaultPrice: Double,
    private val poundConfig: DalvaVelPoundConfig,
    private val attemptTracker: AttemptTracker,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : DalvaVelLoaderApi<AdT, ParamsT> {

    /**
     * Created on first use; reset, clearBid and reuse loads all go through this one instance.
     */
    private val cache: DalvaVelLoaderCache<AdT, ParamsT> by lazy {
        DalvaVelLoaderCacheImpl(attemptTracker)
    }

    /**
     * A false flag does nothing; true drops every cached bid and loader and restarts attempt
     * counting.
     */
    override fun onAuctionReset(reset: Boolean) {
        if (reset) {
            cache.clearAll()
            attemptTracker.reset()
        }
    }

    override fun clearBid(adNetwork: AdNetwork) {
        cache.clearBid(adNetwork)
    }

    override fun load(
        impressionId: ImpressionId,
        requestCounter: DalvaVelRequestCounter,
        price: Price?,
        adapterParams: ParamsT,
        maxDalvaVelCount: Long,
        isReuseBid: Boolean,
    ): Flow<DalvaVelRequestResult<AdT>> {
        // With no enabled adapter nothing is loaded, and an empty flow is returned after logging.
        if (dalvaVelAdapters.any { it.isEnabled }) {
            val isDalvaVelParallelLoading =
                poundConfig.getAdapterThreadCount().let {
                    if (it == 1)
                        poundConfig.getPoundCount() + 1
                    else 1
                }

            // Must run before the adapters are mapped, so a higher price clears stale cached bids
            // and resets attempts before loadAdapter looks them up.
            if (isReuseBid) {
                cache.updatePrice(price) { attemptTracker.reset() }
            }
            
            val adapterLoaders = dalvaVelAdapters
                .filter { it.isEnabled }
                .map {
                    loadAdapter(
                        adapter = it,
                        price = price,
                        poundCount = isDalvaVelParallelLoading,
                        isReuseBid = isReuseBid,
                        maxDalvaVelCount = maxDalvaVelCount,
                        adapterParams = adapterParams,
                        requestCounter = requestCounter
                    )
                }

            // Results from all adapters interleave in arrival order, and the upstream loads run on
            // defaultDispatcher.
            return adapterLoaders.merge().flowOn(defaultDispatcher)
        }

        DalvaVelNetwork.easyDalvaVel.logger.config { "$tag $adType loader($impressionId) adapters disabled" }
        return emptyFlow()
    }

    private fun loadAdapter(
        adapter: DalvaVelAdapter<ParamsT, AdT>,
        price: Price?,
        poundCount: Int,
        isReuseBid: Boolean,
        maxDalvaVelCount: Long,
        adapterParams: ParamsT,
        requestCounter: DalvaVelRequestCounter,
    ): Flow<DalvaVelRequestResult<AdT>> {
        // A cached flow for this network is returned as is, which skips price computation and
        // request counting.
        if (isReuseBid) {
            cache.getCachedLoader(adapter)?.let { return it }
        }

        // The adapter's own price is added to the given price: an adapter price of 0.2 and a price
        // of 1.0 give 1.2. With no price, defaultPrice is used unchanged.
        val priceValue = (price?.let { adapter.getPrice() + price.value }) ?: defaultPrice

        var adapterLoader: Flow<DalvaVelRequestResult<AdT>> =
            if (poundConfig.isEnabled() && poundConfig.getNetworks().contains(adapter.adNetwork)) {
                val poundPrices: List<Price> =
                    if (poundConfig.getHardSteps().isEmpty() && poundConfig.isSoftStepNextAdUnit()) {
                        // With no hard steps and the soft-step-next-ad-unit option, the adapter
                        // itself produces pound count + 1 prices.
                        adapter.getPoundPrices(priceValue, poundConfig.getPoundCount() + 1)
                    } else {
                        // Every pound price is resolved from the previous one plus the next step
                        poundConfig.getHardSteps()
                            .take(poundConfig.getPoundCount())
                            .ifEmpty { List(poundConfig.getPoundCount()) { Price(poundConfig.getSoftStep()) } }
                            .runningFold(adapter.resolvePrice(priceValue)) { previous, step ->
                                val stepValue = step.value
                                // The fold has pound count + 1 entries. With price 1.0, soft step
                                // 0.5 and pound count 2, they are resolve(1.0), then resolve of
                                // that plus 0.5, then resolve of that plus 0.5. A null resolve
                                // makes every later entry null, so only the prefix before it
                                // survives filterNotNull.
                                previous?.let {
                                    val resolved = adapter.resolvePrice(it.value + stepValue)
                                    DalvaVelNetwork.easyDalvaVel.logger.fine {
                                        "$tag [DalvaVelPound] ${adapter.adNetwork} resolve $it+$stepValue -> $resolved"
                                    }
                                    resolved
                                }
                            }
                            .filterNotNull()
                    }

                DalvaVelNetwork.easyDalvaVel.logger.fine {
                    "$tag [DalvaVelPound] ${adapter.adNetwork} load concurrently. price=$price, " +
                        "maxConcurrency=$poundCount, poundPrices=$poundPrices"
                }
                // Counts one request per pound price, so an empty ladder adds zero and loads
                // nothing.
                requestCounter.addRequests(adapter.priority, poundPrices.size)
                // Each price becomes a one-shot load. At most poundCount loads run at once, and
                // results arrive in completion order, not price order.
                poundPrices.withIndex().asFlow().flatMapMerge(poundCount) { (_, poundPrice) ->
                    flow { emit(adapter.load(adapterParams, poundPrice.value)) }
                }
            } else {
                DalvaVelNetwork.easyDalvaVel.logger.fine { "$tag ${adapter.adNetwork} load single. price=$priceValue" }
                requestCounter.addRequests(adapter.priority, 1)
                flow { emit(adapter.load(adapterParams, priceValue)) }
            }

        if (isReuseBid) {
            // maxDalvaVelCount goes to the cache, which uses it as a timeout in milliseconds
            // between results.
            adapterLoader = cache.createCachedFlow(adapter, maxDalvaVelCount, adapterLoader)
        }
        return adapterLoader
    }
}
