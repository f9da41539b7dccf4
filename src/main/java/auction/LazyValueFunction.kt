package auction

import ad.Ad
import adloader.AdLoadResult
import adrequest.AdRequest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * One side of a mediator auction: loads once, then holds its result. Once the auction has taken
 * this side's answer, an ad that arrives later is destroyed.
 */
class LazyValueFunction<AdT : Ad>(
    private val failure: AdLoadResult<AdT>,
    private val loader: suspend (params: Any?, adRequest: AdRequest) -> AdLoadResult<AdT>
) {
    val deferred = CompletableDeferred<AdLoadResult<AdT>>()

    private var taken = false
    private val lock = Any()

    val isReady: Boolean
        get() = deferred.isCompleted

    suspend fun load(params: Any?, adRequest: AdRequest) {
        val result = try {
            loader(params, adRequest)
        } catch (e: AuctionException) {
            failure
        }
        val late = synchronized(lock) { taken || !deferred.complete(result) }
        if (late) (result as? AdLoadResult.Ready)?.ad?.destroy()
    }

    /** The result as it stands; the failure when there is none yet. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun load(force: Boolean): AdLoadResult<AdT> = synchronized(lock) {
        if (deferred.isCompleted) {
            deferred.getCompleted()
        } else {
            taken = true
            failure
        }
    }
}
