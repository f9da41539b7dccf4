/*
 * Contract for a per-network store that lets DalvaVelLoader reuse successful bids and in-flight
 * loaders.
 */
package app.solrorel

import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price
import ads.dalvavel.DalvaVelAdapter
import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import ad.Ad
import kotlinx.coroutines.flow.Flow

interface DalvaVelLoaderCache<AdT : Ad, ParamsT : DalvaVelParams> {

    fun clearAll()
    fun clearBid(adNetwork: AdNetwork)
    fun updatePrice(price: Price?, onUpdate: () -> Unit)

    /**
     * Returns null when nothing is cached for the adapter's network, and the caller then builds a
     * fresh loader.
     */
    fun getCachedLoader(adapter: DalvaVelAdapter<ParamsT, AdT>): Flow<DalvaVelRequestResult<AdT>>?
    fun createCachedFlow(
        adapter: DalvaVelAdapter<*, *>,
        poundCount: Long,
        loader: Flow<DalvaVelRequestResult<AdT>>
    ): Flow<DalvaVelRequestResult<AdT>>
}
