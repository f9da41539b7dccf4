package adcache

import ad.Ad
import adconfig.InterstitialConfig
import app.util.LoggerBridge
import app.waterfall.WaterfallInfo
import impression.ImpressionId
import io.reactivex.disposables.Disposable
import java.util.logging.Level

/**
 * Holds the loaded ad of a load cycle and passes its state codes to the callback. A mediator ad
 * that a post-bid ad replaces is kept as the cached ad, so a later cycle can take it again (up to
 * the config's reuse limit) instead of loading.
 */
class AdHolder<AdT : Ad>(
    private val config: InterstitialConfig,
    private val log: LoggerBridge,
    private val callback: (AdT, Int) -> Unit
) {
    @Volatile
    var ad: AdT? = null

    @Volatile
    var cachedAd: AdT? = null

    var reuseCount: Int = 0

    var auctionData: WaterfallInfo? = null

    var impressionId: ImpressionId? = null

    private var subscription: Disposable? = null

    @Synchronized
    fun setAd(newAd: AdT?, fromCache: Boolean) {
        val old = ad
        if (old === newAd) return
        subscription?.dispose()
        subscription = null
        ad = newAd
        if (old != null && !fromCache) {
            if (newAd != null && old.isReady && config.reuseLimit > reuseCount && cachedAd == null) {
                cachedAd = old
            } else {
                old.destroy()
            }
        }
        if (newAd != null) {
            subscription = newAd.stateFlow.subscribe { state -> callback(newAd, state) }
        }
    }

    fun hasCachedAd(): Boolean = cachedAd?.isReady == true && reuseCount < config.reuseLimit

    /** Makes the cached ad the loaded one again; null when there is none. */
    @Synchronized
    fun reuseCachedAd(): CachedAdInfo? {
        val cached = cachedAd ?: return null
        cachedAd = null
        reuseCount++
        if (log.enabled) log.logger.log(Level.FINE, "Reusing cached ad ($reuseCount)")
        setAd(cached, true)
        return CachedAdInfo(reuseCount, auctionData)
    }
}
