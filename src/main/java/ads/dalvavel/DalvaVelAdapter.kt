package ads.dalvavel

import ad.Ad
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price

/**
 * One post-bid network: its floors (the prices it can be asked at) and one load at a price.
 */
interface DalvaVelAdapter<ParamsT : DalvaVelParams, AdT : Ad> {
    val isEnabled: Boolean
    val adNetwork: AdNetwork

    /** Lower goes first when requests are counted. */
    val priority: Int

    /** The offset this network adds to the auction price. */
    fun getPrice(): Double

    /** Up to [count] floors from the one that [price] resolves to, lowest first. */
    fun getPoundPrices(price: Double, count: Int): List<Price>

    /** The lowest floor at or above [price]; null when there is none. */
    fun resolvePrice(price: Double): Price?

    suspend fun load(params: ParamsT, price: Double): DalvaVelRequestResult<AdT>
}
