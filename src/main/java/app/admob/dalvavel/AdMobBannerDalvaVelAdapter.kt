/*
 * Loads AdMob banners as a price-indexed post-bid adapter. A price is mapped by
 * FloorAdUnitProvider to a floor and its ad unit. load then asks that unit for a banner on the
 * main thread and suspends until AdMob's listener answers. On success the listener builds
 * ImpressionData from the request and load times, wraps the view in AdMobBannerAd and resumes with
 * Success; on failure it resumes with Fail. A banner that arrives after the caller stopped waiting
 * is destroyed. resolvePrice and getPoundPrices report the same floor values that load would use.
 */
package app.admob.dalvavel

import ads.dalvavel.DalvaVelAdapter
import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.adunits.FloorAdUnitProvider
import banner.AbstractBannerAd
import banner.BannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProviderType
import com.lorrafen.ads.Price
import impression.ImpressionData
import java.util.SortedMap
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mediator.BannerMediatorArgs
import tracking.BannerLogger

/**
 * AdMob banners as the banner's post-bid network: one ad unit per floor (price -> unit, from the
 * config); a load at a price asks the unit of that floor for a banner of the banner's size.
 */
internal class AdMobBannerDalvaVelAdapter(
    floors: SortedMap<Double, String>,
    override val isEnabled: Boolean,
    private val components: BannerMediatorArgs.Components,
    private val trackerFactory: (ImpressionData) -> BannerLogger
) : DalvaVelAdapter<DalvaVelParams, BannerAd> {

    override val adNetwork: AdNetwork = AdNetwork.AdMobDalvaVel

    /**
     * selectAdUnit decides which floor a price maps to; this adapter only reads the chosen floor's
     * value and its unit id.
     */
    private val units = FloorAdUnitProvider(floors, adNetwork, isEnabled)

    override val priority: Int = 0

    override fun getPrice(): Double = 0.0

    /**
     * Reports the chosen floor's value, not the asked price, or null when no unit fits.
     */
    override fun resolvePrice(price: Double): Price? = units.selectAdUnit(price)?.let { Price(it.first.value) }

    /**
     * Gives up to count floors from selectAdUnits, each as a Price of its floor value.
     */
    override fun getPoundPrices(price: Double, count: Int): List<Price> =
        units.selectAdUnits(price, count).map { Price(it.first.value) }

    override suspend fun load(params: DalvaVelParams, price: Double): DalvaVelRequestResult<BannerAd> {
        // With no unit for this price the load ends before any view is made.
        val (floor, unit) = units.selectAdUnit(price)
            ?: return DalvaVelRequestResult.Fail(adNetwork, priority, "", "No ad unit at $price")
        // An AdView needs an activity; without one the load fails, naming the unit it would have
        // used.
        val activity = params.activity ?: return DalvaVelRequestResult.Fail(adNetwork, priority, unit, "No activity")
        val clock = components.adContext.clock
        // Taken before the switch to the main thread, so the later loadedTimestamp spans the whole
        // load.
        val requestedAt = clock.now()
        // The AdView is built, configured and loaded on the main thread, and the coroutine waits
        // there for the listener.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                val view = AdView(activity)
                // The banner size comes from the feature flags for this activity and AdMob.
                view.setAdSize(components.featureFlags.calculateBannerSize(activity, AdProviderType.AdMob))
                view.setAdUnitId(unit)
                view.setAdListener(object : AdListener() {
                    // Stays null until a banner loads, so a click before then changes no state.
                    var ad: AdMobBannerAd? = null

                    override fun onAdLoaded() {
                        val data = ImpressionData(params.impressionId, adNetwork, unit, floor.value, requestedAt, clock.now())
                        val loaded = AdMobBannerAd(view, data, trackerFactory(data))
                        ad = loaded
                        // If the coroutine was cancelled, the banner is destroyed so its view is
                        // not left alive with no owner.
                        if (continuation.isActive) continuation.resume(DalvaVelRequestResult.Success(adNetwork, priority, unit, floor.value, loaded))
                        else loaded.destroy()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A failed view is destroyed at once; the result is delivered only if the
                        // coroutine still waits.
                        view.destroy()
                        if (continuation.isActive) continuation.resume(DalvaVelRequestResult.Fail(adNetwork, priority, unit, error.message))
                    }

                    override fun onAdClicked() {
                        // Clicks move the loaded ad to state 2.
                        ad?.transitionTo(2)
                    }
                })
                view.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /** A loaded AdMob banner in its view; its owner puts the view where it shows. */
    private class AdMobBannerAd(
        private val view: AdView,
        impressionData: ImpressionData,
        logger: BannerLogger
    ) : AbstractBannerAd(impressionData, logger) {

        override fun isClickable(): Boolean = true

        override fun canReportLoss(): Boolean = true

        /**
         * The view is handed out unless the ad's state is 3.
         */
        override fun createBannerView(): View? = view.takeIf { state != 3 }

        override fun show(): Boolean {
            // Show succeeds only if the move to state 1 is accepted; only then does the view
            // become visible.
            if (!transitionTo(1)) return false
            view.visibility = View.VISIBLE
            return true
        }

        /** Losing bids are destroyed off the main thread: the view goes on it. */
        override fun destroy() {
            super.destroy()
            // The parent's destroy runs first. The view is then taken out of its layout before
            // AdView.destroy frees it.
            Handler(Looper.getMainLooper()).post {
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
            }
        }
    }
}
