/*
 * Declares post-bid loading for one ad type. load takes an impression, a request counter, an
 * optional floor price, the adapter params, a maximum request count and a bid-reuse switch, and
 * returns a Flow of per-network results.
 */
package app.solrorel

import ad.Ad
import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price
import impression.ImpressionId
import kotlinx.coroutines.flow.Flow

/** Post-bid requests of one ad type, with the bids kept for reuse. */
interface DalvaVelLoaderApi<AdT : Ad, ParamsT : DalvaVelParams> {
    fun onAuctionReset(reset: Boolean)
    fun clearBid(adNetwork: AdNetwork)
    fun load(
        impressionId: ImpressionId,
        requestCounter: DalvaVelRequestCounter,
        price: Price?,
        adapterParams: ParamsT,
        maxDalvaVelCount: Long,
        isReuseBid: Boolean,
    ): Flow<DalvaVelRequestResult<AdT>>
}
