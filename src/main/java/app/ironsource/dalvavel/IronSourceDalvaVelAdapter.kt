/*
 * Serves ironSource demand-only interstitials as a post-bid adapter. A floor table maps prices to
 * instance ids, and a load picks the instance for the asked price, registers a per-load Instance
 * listener with ListenerRouter and suspends until ironSource answers. Instance turns the ready
 * callback into a DemandOnlyInterstitial and forwards the later show, click and close events to
 * it. DemandOnlyInterstitial shows through the same instance id. The listener leaves the router on
 * load failure, on close, on cancellation, or when its ad is destroyed while not showing.
 */
package app.ironsource.dalvavel

import ads.dalvavel.DalvaVelAdapter
import ads.dalvavel.DalvaVelParams
import ads.dalvavel.DalvaVelRequestResult
import ads.interstitial2.InterstitialListener
import android.app.Activity
import app.adunits.FloorAdUnitProvider
import app.listeners.InterstitialDalvaVelListener
import app.listeners.ListenerRouter
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.Price
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import impression.ImpressionData
import interstitial.Interstitial
import java.util.SortedMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import time.Clock

/**
 * ironSource demand-only interstitials as a post-bid network: one instance per floor
 * (price -> instance id, from the config); a load at a price asks the instance of that floor.
 */
class IronSourceDalvaVelAdapter(
    floors: SortedMap<Double, String>,
    override val isEnabled: Boolean,
    private val clock: Clock,
    private val listenerFactory: (ImpressionData) -> InterstitialListener
) : DalvaVelAdapter<DalvaVelParams, Interstitial> {

    override val adNetwork: AdNetwork = AdNetwork.IronSourceDalvaVel

    /**
     * Built from the config's floors; selectAdUnit gives the chosen floor (its value is the price)
     * and that floor's instance id.
     */
    private val instances = FloorAdUnitProvider(floors, adNetwork, isEnabled)

    override val priority: Int = 0

    override fun getPrice(): Double = 0.0

    /**
     * Reports the floor of the instance a load at this price would ask, or null when no instance
     * fits.
     */
    override fun resolvePrice(price: Double): Price? = instances.selectAdUnit(price)?.let { Price(it.first.value) }

    override fun getPoundPrices(price: Double, count: Int): List<Price> =
        instances.selectAdUnits(price, count).map { Price(it.first.value) }

    override suspend fun load(params: DalvaVelParams, price: Double): DalvaVelRequestResult<Interstitial> {
        // With no instance for the price, the load fails at once, with no instance id, before
        // anything is registered.
        val (floor, instanceId) = instances.selectAdUnit(price)
            ?: return DalvaVelRequestResult.Fail(adNetwork, priority, "", "No instance at $price")
        // Taken before suspending, so the impression data spans the time from request to ready.
        val requestedAt = clock.now()
        return suspendCancellableCoroutine { continuation ->
            val instance = Instance(instanceId) { loaded ->
                if (loaded == null) {
                    continuation.resume(DalvaVelRequestResult.Fail(adNetwork, priority, instanceId, "No fill"))
                } else {
                    // The bid's price is the floor value of the chosen instance, not a price
                    // reported by ironSource.
                    continuation.resume(DalvaVelRequestResult.Success(adNetwork, priority, instanceId, floor.value, loaded))
                }
            }
            // Both lateinit fields are set before the load call, because onInterstitialAdReady
            // reads them and an unset lateinit would throw.
            instance.ad = { data -> DemandOnlyInterstitial(data, listenerFactory(data), instance) }
            instance.impression = { ImpressionData(params.impressionId, adNetwork, instanceId, floor.value, requestedAt, clock.now()) }
            // Registered before the load starts, so the load answer has a listener to reach.
            ListenerRouter.interstitialListeners += instance
            // Only the listener is removed here; the ironSource load that is already running is
            // left alone.
            continuation.invokeOnCancellation { ListenerRouter.interstitialListeners -= instance }
            IronSource.loadISDemandOnlyInterstitial(params.activity, instanceId)
        }
    }

    /** The routed callbacks of one instance: the load answer, then its ad's events. */
    private class Instance(
        override val instanceId: String,
        private val onLoaded: (DemandOnlyInterstitial?) -> Unit
    ) : InterstitialDalvaVelListener {
        lateinit var ad: (ImpressionData) -> DemandOnlyInterstitial
        lateinit var impression: () -> ImpressionData
        /**
         * Stays null until the ad is ready, so show, click and close events that come before that
         * do nothing.
         */
        private var loaded: DemandOnlyInterstitial? = null

        override fun onInterstitialAdReady(instanceId: String) {
            val created = ad(impression())
            loaded = created
            onLoaded(created)
        }

        override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
            // On failure the listener leaves the router. On ready it stays, because the ad's later
            // events still come through it.
            ListenerRouter.interstitialListeners -= this
            onLoaded(null)
        }

        override fun onInterstitialAdOpened(instanceId: String) {
            loaded?.onShown()
        }

        override fun onInterstitialAdClosed(instanceId: String) {
            loaded?.onClosed()
            ListenerRouter.interstitialListeners -= this
        }

        override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
            loaded?.onShowFailed()
        }

        override fun onInterstitialAdClicked(instanceId: String) {
            loaded?.onClicked()
        }
    }

    private class DemandOnlyInterstitial(
        data: ImpressionData,
        listener: InterstitialListener,
        private val instance: Instance
    ) : InterstitialImpl(data, listener) {

        /**
         * Lets the auction report a lost bid for this ad.
         */
        override fun canReportLoss(): Boolean = true

        override fun onStart(activity: Activity, placement: String): Boolean {
            // When the base refuses to start, nothing is shown and false is returned.
            if (!super.onStart(activity, placement)) return false
            IronSource.showISDemandOnlyInterstitial(activity, instance.instanceId)
            return true
        }

        override fun destroy() {
            super.destroy()
            // A showing ad keeps its listener so the close callback still arrives;
            // onInterstitialAdClosed removes it then.
            if (!isShowing()) ListenerRouter.interstitialListeners -= instance
        }
    }
}
