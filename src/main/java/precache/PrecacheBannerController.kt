/*
 * load puts the controller into a loading state, derives a scaled price floor, emits a load event
 * and starts the auction on a background coroutine. The auction result flows through
 * finishDalvaVelLoad into finishLoadCycle, which logs the attempt, clears loading and reports to
 * the cache and the listener. show and hide cut into that cycle through interruptLoad and
 * setBanner. The loading flag is the shared guard: every finishing path returns early once it is
 * false, so a cycle finishes at most once. Finishing, interrupting and banner replacement are
 * synchronized on the controller.
 */
package precache

import ad.AdInfo
import ads.banner2.AdaptiveType
import ads.banner2.BannerHeightController
import ads.banner2.BannerInfoProvider
import adunit.AdUnit
import app.storage.AdsPreferences
import attempt.AttemptTracker
import auction.DalvaVelAuction
import banner.BannerAd
import bannercache.BannerCache
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import com.lorrafen.ads.AdPrice as PriceFloor
import app.scopes.AppScopes
import config.BannerLoadConfig as BannerConfig
import core.Outcome
import io.reactivex.subjects.PublishSubject
import loadstate.AdImpression
import loadstate.AdImpression as ControllerLoadEvent
import java.util.logging.Level
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dalvavel.DalvaVelResult
import logging.AdLogger
import timing.TimeSource as CommonSettings

/**
 * Drives one precache banner slot. It holds at most one banner, runs the DalvaVel auction to fill
 * it, and reports each finished load cycle to the listener once, as either a price or empty.
 */
internal class PrecacheBannerController(
    private var config: BannerConfig,
    tracker: CommonSettings,
    val slotIndex: Int,
    private val auction: DalvaVelAuction,
    private val bannerCache: BannerCache,
    val eventSink: PublishSubject<AdImpression>,
    private val listener: DalvaVelListener,
    private val adUnit: AdUnit,
    private val settings: AdsPreferences,
    private val sessionTracker: BannerHeightController
) : DalvaVelController {

    private val logTag: String
        get() = "[PrecacheDalvaVel][$slotIndex][${adUnit.config.id}]"

    private val loadStats = BannerInfoProvider()
    /**
     * Volatile because the auction coroutine and callers on other threads read this flag, while it
     * is set in load and cleared in the synchronized finishLoadCycle.
     */
    @Volatile
    private var loading: Boolean = false
    private var showing: Boolean = false
    private var banner: BannerAd? = null
    private var loadJob: Job? = null
    private var placement: String = ""
    /**
     * Starts at a zero floor, which still yields a zero DalvaVel floor rather than none when the
     * multiplier is nonzero.
     */
    private var priceFloor: PriceFloor? = PriceFloor(0.0)

    private val events = PublishSubject.create<AdImpression>()
    override val eventFlow: PublishSubject<AdImpression> = events

    private val attemptTracker = AttemptTracker(AdType.BANNER, tracker, AdLogger)

    override fun show(): Boolean {
        if (!canShow()) {
            AdLogger.logger.log(Level.FINE) { "$logTag Show skipped: either loading or already showing" }
            return false
        }

        AdLogger.logger.log(Level.INFO) { "$logTag Show" }
        interruptLoad(false)
        showing = true

        // With no stored banner this returns false, yet showing stays true, so the next load still
        // opens a new impression.
        return banner?.show() == true
    }

    override fun hide() {
        if (banner != null) {
            AdLogger.logger.log(Level.INFO) { "$logTag Hide" }
            setBanner(null)
        }
    }

    override fun canShow(): Boolean {
        // Shows are allowed only between loads, when a banner is stored or the auction reports
        // needLoadLatest, and while the stored banner is not already on screen.
        return !loading && (banner != null || auction.needLoadLatest()) && banner?.isShowing() != true
    }

    override fun isDisabled(): Boolean = false

    override val isLoading: Boolean
        get() = loading

    /**
     * Loads a new banner ad using the DalvaVel block.
     */
    override fun load(): Boolean {
        // The controller holds one banner, so load refuses while loading, while showing, or while
        // any banner is stored, and hide must clear it first.
        if (loading) {
            AdLogger.logger.log(Level.INFO) { "$logTag Load attempt failed: already loading." }
            return false
        }

        if (banner?.isShowing() == true) {
            AdLogger.logger.log(Level.INFO) { "$logTag Load attempt failed: already showing" }
            return false
        }

        if (banner != null) {
            AdLogger.logger.log(Level.INFO) { "$logTag Load attempt failed: already loaded" }
            return false
        }

        loading = true
        loadStats.setAdaptiveType(AdaptiveType.NONE)

        // A banner that was shown ends its impression here, so the next banner gets a fresh
        // impression on the ad unit.
        if (showing) {
            showing = false
            adUnit.startNewImpression()
        }
        adUnit.setImpressionData(null)
        AdLogger.logger.log(Level.INFO) { "$logTag Load cycle started" }
        bannerCache.onBannerRequest(adUnit)
        attemptTracker.onCycleStarted(adUnit)

        // Example: multiplier 1.2 and floor 2.0 give a DalvaVel floor of 2.4. A zero multiplier or
        // a null floor sends no floor.
        val currentPriceFloor = priceFloor
        val dalvaVelFloor = if (config.dalvaVelConfig().getPrecachePriceMultiplier() != 0.0 && currentPriceFloor != null) {
            PriceFloor(config.dalvaVelConfig().getPrecachePriceMultiplier() * currentPriceFloor.value)
        } else {
            null
        }

        if (loading) { // Check if still loading (might be interrupted)
            AdLogger.logger.log(Level.INFO) { "$logTag Load DalvaVel block with priceFloor: $dalvaVelFloor" }
            events.onNext(ControllerLoadEvent(AdType.BANNER, adUnit.config.id, AdProvider.PRECACHE_DALVAVEL))
            attemptTracker.onAttemptStarted(AdProvider.PRECACHE_DALVAVEL)

            // When the auction is disabled, the cycle finishes at once with a reason and no bid,
            // so the listener receives onEmpty.
            if (auction.isEnabled().not()) {
                AdLogger.logger.log(Level.INFO) { "$logTag DalvaVel disabled or not ready" }
                finishDalvaVelLoad(reason = "Provider not initialized.")
            } else {
                // The job is kept so the finishing paths can cancel it, and runDalvaVel itself
                // ends by calling finishDalvaVelLoad.
                loadJob = AppScopes.defaultScope.launch { runDalvaVel(dalvaVelFloor) }
            }
        }

        return true
    }

    /**
     * Runs the DalvaVel auction with the given price floor and finishes the load with its outcome.
     */
    private suspend fun runDalvaVel(priceFloor: PriceFloor?) {
        val result = auction.load(placement, priceFloor)
        finishDalvaVelLoad(bid = result.banner, result = result)
    }

    /** Interrupts the current load cycle; [fullReset] also destroys the auction's banner. */
    @Synchronized
    override fun interruptLoad(fullReset: Boolean) {
        if (!loading) return

        if (fullReset) {
            AdLogger.logger.log(Level.INFO) { "$logTag Load cycle interrupted" }

            // Full reset: the banner taken from the auction is destroyed.
            val result = auction.takeBanner(fullReset)
            if (result is Outcome.Success) {
                result.value?.destroy()
            }

            // The cycle finishes before hide, so a stored banner is still reported through onPrice
            // before it is destroyed.
            finishLoadCycle(false)
            hide()
        } else {
            // Partial reset: the banner taken from the auction is kept.
            if (auction.needLoadLatest() || banner != null) {
                AdLogger.logger.log(Level.FINE) { "$logTag DalvaVel auction interrupted" }
                val result = auction.takeBanner(fullReset)
                if (result is Outcome.Success) {
                    setBanner(result.value)
                }
            }

            // Without a banner the load keeps running. With one, the cycle ends with skip true, so
            // the cache is told but the listener gets no price.
            if (banner != null) {
                AdLogger.logger.log(Level.INFO) { "$logTag Load cycle interrupted" }
                finishLoadCycle(true)
            }
        }
    }


    @Synchronized
    private fun finishDalvaVelLoad(
        bid: BannerAd? = null,
        result: DalvaVelResult? = null,
        reason: String? = null
    ) {
        // A result that arrives after the cycle has ended, for example after an interrupt, is
        // destroyed instead of stored.
        if (!loading) {
            bid?.destroy()
            return
        }
        loadJob?.cancel()

        attemptTracker.onAttemptFinished(
            AdProvider.PRECACHE_DALVAVEL,
            bid?.adInfo?.network,
            bid?.adInfo?.price,
            reason,
            result = result
        )
        // A null bid leaves in place any banner stored by a partial interrupt.
        bid?.let { setBanner(it) }
        finishLoadCycle(skip = false)
    }

    @Synchronized
    private fun finishLoadCycle(skip: Boolean) {
        if (!loading) {
            return
        }

        AdLogger.logger.log(Level.INFO) { "$logTag Load cycle finished" }
        events.onNext(ControllerLoadEvent(AdType.BANNER, adUnit.config.id, null))

        val attemptData = attemptTracker.takeAttemptData()
        if (attemptData != null) {
            bannerCache.settings.logAttempt(attemptData)
        } else {
            AdLogger.logger.log(Level.WARNING) { "Can't log controller attempt: no data found" }
        }

        // loading is cleared only after the attempt is logged and the finish event is sent, so
        // canShow stays false until then.
        loading = false
        loadJob?.cancel()

        banner?.let {
            bannerCache.onBannerLoaded(it.adInfo, loadStats)

            // skip suppresses only the listener price; the cache still records the loaded banner.
            if (!skip) {
                listener.onPrice(it.adInfo.price)
            }
        } ?: run {
            // Having no banner at the finish counts as a failed cycle for both the cache and the
            // listener.
            bannerCache.onBannerFailed(adUnit)
            listener.onEmpty()
        }
    }

    @Synchronized
    private fun setBanner(bannerAd: BannerAd?) {
        // A new banner never replaces one that is on screen, but clearing with null is still
        // allowed and destroys it.
        if (bannerAd != null && banner?.isShowing() == true) {
            AdLogger.logger.log(Level.SEVERE) { "$logTag Already showing, set banner is skipped" }
            return
        }

        banner?.destroy()
        banner = bannerAd

        if (bannerAd != null) {
            // The size subscription stays active after replacement, so the identity check stops an
            // old banner from overwriting the adaptive type. The size value indexes
            // AdaptiveType.values().
            bannerAd.sizeChanges().subscribe { size ->
                if (banner === bannerAd) {
                    loadStats.setAdaptiveType(AdaptiveType.values()[size])
                }
            }
        }
    }

    override fun getBanner(): BannerAd? = banner

    override fun setPriceFloor(priceFloor: PriceFloor?) {
        this.priceFloor = priceFloor
    }

    override fun setPlacement(placement: String) {
        this.placement = placement
    }

    override fun setLoadConfig(config: BannerConfig) {
        this.config = config
    }

    /**
     * Ad info is exposed only while the banner is on screen and is null for a banner that is
     * loaded but hidden.
     */
    override fun getAdInfo(): AdInfo? = if (banner?.isShowing() == true) banner?.adInfo else null
}
