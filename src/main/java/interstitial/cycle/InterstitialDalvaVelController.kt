package interstitial.cycle

import app.dalvavel.DalvaVelConfig
import auction.AuctionResult
import com.lorrafen.ads.AdPrice

/**
 * The post-bid (DalvaVel) step of an interstitial load cycle: asks the post-bid networks for a bid
 * above the mediator's price and hands back the best ad.
 */
class InterstitialDalvaVelController(
    @Volatile private var config: DalvaVelConfig,
    private val auction: PostBidAuction?
) {
    @Volatile
    private var loading = false

    fun isEnabled(): Boolean = config.isEnabled() && auction != null

    fun isLoading(): Boolean = loading

    fun updateConfig(config: DalvaVelConfig) {
        this.config = config
    }

    suspend fun load(priceFloor: AdPrice?): AuctionResult {
        val postBid = auction ?: return AuctionResult.Interrupted
        loading = true
        return try {
            postBid.run(config, priceFloor)
        } finally {
            loading = false
        }
    }

    fun stop(force: Boolean): AuctionResult = auction?.interrupt(force) ?: AuctionResult.AlreadyFinished

    /** One post-bid auction run over the enabled networks. */
    interface PostBidAuction {
        suspend fun run(config: DalvaVelConfig, priceFloor: AdPrice?): AuctionResult
        fun interrupt(force: Boolean): AuctionResult
    }
}
