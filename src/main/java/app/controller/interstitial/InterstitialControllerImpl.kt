/*
 * Drives the game's interstitial. The game and the remove-ads purchase switch it on or off, and a
 * server config sets the show policy. show() tries the cross-promo first and falls back to the
 * load cycle's cached ad. Ad and cross-promo events become the int states that states() replays to
 * the game. Each successful show restarts the policy's delay.
 */
package app.controller.interstitial

import adcycle.LoadCycleConfig
import adcycle.LoadCycleType
import adcycle.ShowResult
import adsettings.PolicySettings
import app.activitytracker.ActivityTracker
import com.lorrafen.ads.AdPrice
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import interstitial.cycle.InterstitialCycleDeps
import interstitial.cycle.InterstitialLoadCycle
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lanvitec.LanviTecInterstitials
import loadstate.AdImpression
import logging.AdLogger
import java.util.logging.Level

/**
 * The interstitial of the game: one load cycle of the mediator's unit, the show policy (available,
 * delay between shows) and the states sent to the game (0 idle, 1 cached, 2 shown, 3 clicked,
 * 4 closed).
 */
internal class InterstitialControllerImpl(
    private val activityTracker: ActivityTracker,
    private val deps: InterstitialCycleDeps,
    val mediatorAdUnit: String,
    @Volatile var policy: PolicySettings,
    private val now: () -> Long
) : BaseLoadCycleController(activityTracker, AdLogger) {

    /**
     * Publish subjects keep nothing, so a subscriber sees only values sent after it subscribes.
     * impressionEvents feeds the saving subscription made in setEnabled.
     */
    val adValueEvents: PublishSubject<AdPrice> = PublishSubject.create()
    val impressionEvents: PublishSubject<AdImpression> = PublishSubject.create()

    /**
     * Starts at IDLE and hands the latest state to each new subscriber of states().
     */
    private val states = BehaviorSubject.createDefault(IDLE)
    /**
     * The SupervisorJob keeps one failing collector or stop job from cancelling the others on this
     * main-thread scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val loadCycleController = InterstitialLoadCycle(
        deps,
        mediatorAdUnit,
        LoadCycleConfig(mediatorAdUnit, LoadCycleType.Main)
    )

    @Volatile
    private var enabledByGame = false

    @Volatile
    private var removeAdsPurchased = false

    /** The cross-promo interstitial that may take an ad's place at a show. */
    @Volatile
    var crossPromo: LanviTecInterstitials? = null

    /** Shows are held back until this time has passed the policy's delay. */
    @Volatile
    private var delayStart = 0L

    init {
        val prices = LoadCycleEventCollector(this)
        val loadStates = LoadCycleStateCollector(this)
        loadCycleController.getPriceFloorFlow().onEach { prices(it) }.launchIn(scope)
        loadCycleController.getAdStateFlow()
            .map { AdImpression(it.type, it.impressionId, it.provider) }
            .onEach { loadStates(it) }
            .launchIn(scope)
    }

    fun states(): Observable<Int> = states.hide()

    /** The cycle's ad state codes, as the game's states. */
    fun onAdEvent(event: Int) {
        // Any code other than the four known ones reports IDLE.
        val state = when (event) {
            InterstitialImpl.READY -> CACHED
            InterstitialImpl.SHOWN -> SHOWN
            InterstitialImpl.CLICKED -> CLICKED
            InterstitialImpl.CLOSED -> CLOSED
            else -> IDLE
        }
        if (state == SHOWN) crossPromo?.onAdImpression()
        states.onNext(state)
    }

    /** The cross-promo interstitial's shown and closed; the ad stays cached behind it. */
    private fun onCrossPromoEvent(event: Int) {
        // Other cross-promo codes are ignored. On close, CACHED is sent again if the ad is still
        // loaded, since the cross-promo took that show.
        when (event) {
            InterstitialImpl.SHOWN -> states.onNext(SHOWN)
            InterstitialImpl.CLOSED -> {
                states.onNext(CLOSED)
                if (isCached()) states.onNext(CACHED)
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        enabledByGame = enabled
        applyEnabled()
        if (enabled) {
            // The earlier subscription is disposed first, so enabling twice still leaves one
            // subscription saving impressions on the io scheduler.
            disposable?.dispose()
            disposable = impressionEvents.observeOn(Schedulers.io()).subscribe { deps.settings.saveLoadState(it) }
            enable()
        } else {
            disable()
        }
    }

    fun setRemoveAdsPurchased(purchased: Boolean) {
        removeAdsPurchased = purchased
        applyEnabled()
    }

    /**
     * Ads run only when the game wants them and remove-ads is not bought. Switching off cancels
     * the scheduled cache at once, then stops and destroys the ad in the scope. IDLE is sent only
     * if no ad remains after that.
     */
    private fun applyEnabled() {
        val enabled = enabledByGame && !removeAdsPurchased
        deps.enabledState.isEnabledLocally.set(enabled)
        if (enabled) {
            loadCycleController.start()
        } else {
            loadCycleController.cancelScheduledCache()
            scope.launch {
                loadCycleController.stop(true)
                loadCycleController.destroyAd(true)
                if (loadCycleController.getCurrentAd() == null) states.onNext(IDLE)
            }
        }
    }

    fun onServerConfig(enabled: Boolean, policy: PolicySettings) {
        this.policy = policy
        // The server flag is set only when the policy is also available.
        deps.enabledState.isEnabledOnServer.set(enabled && policy.isAvailable)
        loadCycleController.start()
    }

    fun isCached(): Boolean = deps.enabledState.isEnabledLocally.get() && loadCycleController.canShow()

    /** Cached, and the policy allows a show now. */
    fun isReady(): Boolean {
        val current = policy
        // With delay 30000 and a last show at 100000, now() of 120000 gives 20000, which is not
        // ready; from 130000 on it is ready. delayStart starts at 0.
        return isCached() && current.isAvailable && (!current.hasDelay || now() - delayStart >= current.delay)
    }

    fun show(placement: String): Boolean {
        if (!isReady()) {
            if (AdLogger.enabled) AdLogger.logger.log(Level.INFO, "[Interstitial] $placement not ready")
            return false
        }
        // A null activity skips the cross-promo, but the cycle is still asked to show.
        val activity = activityTracker.getResumedActivity() ?: activityTracker.getTopActivity()
        if (activity != null && crossPromo?.show(activity, placement, ::onCrossPromoEvent) == true) {
            delayStart = now()
            return true
        }
        val result = loadCycleController.showAd(activity, placement)
        if (result is ShowResult.Success) {
            delayStart = now()
            return true
        }
        return false
    }

    /** The delay between shows counts again from now. */
    fun updateDelay() {
        delayStart = now()
    }

    /** An ad activity in front that the ad hasn't reported (1), or its lifecycle changing. */
    override fun onStateChanged(state: Int) {
        // Only an InterstitialImpl is handled. State 1 marks it shown if it has a placement and
        // isn't showing yet. State 202 closes it only while it is showing.
        val ad = loadCycleController.getCurrentAd() as? InterstitialImpl ?: return
        if (state == 1 && !ad.isShowing() && ad.placement.isNotEmpty()) {
            ad.onShown()
        } else if (state == 202 && ad.isShowing()) {
            ad.onClosed()
        }
    }

    suspend fun destroy() {
        disable()
        loadCycleController.destroy()
        // Cancelling last also ends the collectors and any switch-off job still running.
        scope.cancel()
    }

    companion object {
        const val IDLE = 0
        const val CACHED = 1
        const val SHOWN = 2
        const val CLICKED = 3
        const val CLOSED = 4
    }
}
