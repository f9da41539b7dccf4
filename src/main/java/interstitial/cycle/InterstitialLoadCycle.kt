/*
 * Runs one interstitial slot through repeated load cycles. start checks the gating conditions and
 * then loads from the mediator, or reuses a cached mediator ad. Next comes a DalvaVel auction with
 * the mediator ad's revenue as the price floor, and finishLoadCycle closes the cycle. A cycle with
 * no ad schedules another start after a retry delay; ad events, mediator init events and show
 * tracker events also call start. The loading flag, status, the ad in adHolder and three jobs in
 * one supervisor scope are shared by all paths; state flows publish load state, impression data
 * and the last shown price.
 */
package interstitial.cycle

import adcache.AdHolder
import adcache.CachedAdInfo
import adconfig.InterstitialConfig
import adcycle.AdLoadCycle
import adcycle.LoadCycleConfig
import adcycle.LoadCycleType
import adcycle.ShowResult
import adcycle.StartResult
import android.app.Activity
import androidx.annotation.AnyThread
import attempt.ControllerAttemptTracker
import auction.AuctionResult
import com.lorrafen.ads.AdPrice
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import impression.ImpressionData
import impression.ImpressionId
import interstitial.Interstitial
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.logging.Level
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import loadcycle.LoadCycleStatus
import loadproperties.LoadCycleProperties
import loadresult.LoadResult
import loadstate.ControllerLoadState
import loadstate.ControllerLoadStateImpl
import logging.AdLogger
import mediation.MediatorStopResult
import mediator.MediatorLoadResult
import timing.TimeSource

/**
 * mediatorAdUnit must be non-empty for the mediator step to run; an empty value sends start
 * straight to DalvaVel.
 */
internal class InterstitialLoadCycle(
    deps: InterstitialCycleDeps,
    private val mediatorAdUnit: String,
    private val config: LoadCycleConfig
) : AdLoadCycle<InterstitialConfig> {

    private val adUnitId: String = config.name
    /**
     * config.name is both the prefix of every log line and the key of the published impression
     * data map.
     */
    private val logTag: String = adUnitId

    /**
     * SupervisorJob keeps a failing load, DalvaVel or cache job from cancelling its siblings or
     * the scope; uncaught exceptions only reach the handler, which logs them when logging is
     * enabled.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, exception ->
            if (AdLogger.enabled) {
                AdLogger.logger.log(
                    Level.SEVERE,
                    "$logTag Unhandled coroutine exception: ${exception.message}",
                    exception
                )
            }
        }
    )

    private val enabledState = deps.enabledState
    private val analytics = deps.analytics
    private val callbacks = deps.callbacks
    private val connectionManager = deps.connectionManager
    private val lifecycle = deps.lifecycle
    private val sessionTracker = deps.sessionTracker
    private val settings = deps.settings
    private val threadCounter = deps.threadCounter
    private val showTracker = deps.showTracker
    private val failureTracker = deps.failureTracker
    private val configProvider = deps.configProvider
    /**
     * Declared before loadStateFlow because createLoadState, called in that initializer, reads
     * properties.impressionId.
     */
    private val properties = LoadCycleProperties(AdLogger, logTag, failureTracker)

    /**
     * Volatile because start and finishLoadCycle run on the main thread as well as on
     * Dispatchers.Default coroutines.
     */
    @Volatile
    private var status: LoadCycleStatus = LoadCycleStatus.IDLE

    /**
     * Guards the whole cycle: start rejects while it is true, and finishLoadCycle and stop return
     * early while it is false.
     */
    @Volatile
    private var loading: Boolean = false

    /**
     * loadJob runs the mediator load, dalvaVelJob the DalvaVel auction and cacheJob the delayed
     * restart.
     */
    private var loadJob: Job? = null
    private var dalvaVelJob: Job? = null
    private var cacheJob: Job? = null

    private val loadStateFlow = MutableStateFlow<ControllerLoadState>(createLoadState(null))
    private val adStateFlow: StateFlow<ControllerLoadState> = loadStateFlow
    /**
     * Starts at zero and becomes the revenue of the last shown ad in the event 3 branch; exposed
     * through getPriceFloorFlow.
     */
    private val priceState = MutableStateFlow(AdPrice(0.0))
    private val priceFloorFlow: StateFlow<AdPrice> = priceState
    private val impressionDataState = MutableStateFlow<Map<String, ImpressionData?>>(emptyMap())
    private val impressionDataFlow: StateFlow<Map<String, ImpressionData?>> = impressionDataState

    private val attemptTracker = ControllerAttemptTracker(AdType.INTERSTITIAL, deps.timeSource, AdLogger)

    /**
     * updateConfig replaces this and forwards the new config to the DalvaVel controller, mediator
     * controller and retry timeout; adHolder only receives the value present at construction.
     */
    private var adConfig: InterstitialConfig = deps.adConfig
    /**
     * The holder reports ad events back through handleAdCallback.
     */
    private val adHolder = AdHolder<Interstitial>(adConfig, AdLogger, ::handleAdCallback)
    private val mediatorController = deps.mediatorDeps.create(adConfig.mediatorConfig, config)
    /**
     * Reads adUnit once, at construction; that getter uses configProvider and config, so both must
     * be initialized above this line.
     */
    private val dalvaVelController = deps.dalvaVelDeps.create(adConfig.dalvaVelConfig, adUnit, config)
    private val retryTimeout = deps.retryDeps.create(adConfig.retryStrategy)

    val loadedAd: Interstitial?
        get() = adHolder.ad

    val adUnit: String?
        get() {
            val adsConfig = configProvider.config
            // Example: mediator unit "m" and secondary unit "s" on a Main cycle give "m;s"; any
            // other cycle type falls back to mediatorAdUnit when mediator interstitials are
            // enabled, else null.
            return if (adsConfig.secondaryConfig.isEnabled() && config.type == LoadCycleType.Main) {
                "${adsConfig.mediatorConfig.adUnitId};${adsConfig.secondaryConfig.adUnitId}"
            } else if (adsConfig.mediatorConfig.interstitialConfig.isEnabled) {
                mediatorAdUnit
            } else {
                null
            }
        }

    /**
     * Both subscriptions live in scope, so destroy ends them with scope.cancel; an event during a
     * running cycle only produces an "already loading" rejection.
     */
    init {
        // Each mediator initialization triggers a new load attempt
        mediatorController.initEvents.asFlow()
            .onEach {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.FINE, "$logTag Mediator init detected")
                }
                start()
            }
            .launchIn(scope)
        scope.launch {
            showTracker.events.collect {
                // Show tracker events call start on the main thread, while mediator init events
                // call it on the scope's Default dispatcher.
                withContext(Dispatchers.Main) {
                    start()
                }
            }
        }
    }

    private fun handleAdCallback(ad: Interstitial, event: Int) {
        when (event) {
            // Increments the stored impression count before logging it, so the first show logs 1,
            // then publishes the ad's revenue as the new price floor.
            3 -> {
                settings.interstitialImpressionCount++
                analytics.logShowCount(settings.interstitialImpressionCount)
                analytics.logShown(ad.impressionData, adConfig.mediatorConfig.adUnitConfig.adUnitId)
                callbacks.onCallback(event)
                showTracker.onShown()
                priceState.value = AdPrice(ad.impressionData.revenue)
            }

            5 -> {
                settings.interstitialClickCount++
                callbacks.onCallback(event)
            }

            // These events release the current ad and start a new cycle
            1, 4, 6 -> {
                // The ad is cleared before start, otherwise start would reject with "already
                // loaded".
                showTracker.onClosed()
                setLoadedAd(null)
                callbacks.onCallback(event)
                start()
            }

            // Event 7 is forwarded only while no ad is held; every other event is forwarded in
            // each branch.
            7 -> if (loadedAd == null) {
                callbacks.onCallback(event)
            }

            else -> callbacks.onCallback(event)
        }
    }

    /**
     * With onlyIfNotShowing a showing ad is left alone; otherwise both the cached mediator ad and
     * the current ad are destroyed on the main thread and reuse count and auction data reset, so
     * the next start has nothing to reuse.
     */
    override suspend fun destroyAd(onlyIfNotShowing: Boolean) {
        if (onlyIfNotShowing) {
            val ad = loadedAd
            if (ad != null && ad.isShowing()) return
        }
        withContext(Dispatchers.Main) {
            adHolder.cachedAd?.destroy()
            adHolder.cachedAd = null
            adHolder.reuseCount = 0
            adHolder.auctionData = null
            adHolder.ad?.destroy()
            adHolder.ad = null
        }
    }

    override fun getAdStateFlow(): StateFlow<ControllerLoadState> {
        return adStateFlow
    }

    override fun getImpressionId(): ImpressionId {
        return properties.impressionId
    }

    /**
     * stop(true) runs while the scope is still alive; destroyAd still runs after scope.cancel
     * because it switches context from the caller's coroutine, not from the cancelled scope.
     */
    override suspend fun destroy() {
        stop(true)
        scope.cancel()
        loadJob = null
        dalvaVelJob = null
        cacheJob = null
        destroyAd(false)
        if (AdLogger.enabled) {
            AdLogger.logger.log(Level.CONFIG, "$logTag destroyed")
        }
    }

    /**
     * && binds tighter than ||: true when the held ad is not showing, or whenever the mediator
     * controller reports a loaded ad.
     */
    override fun canShow(): Boolean {
        val ad = loadedAd
        return ad != null && !ad.isShowing() || mediatorController.hasLoadedAd()
    }

    override fun getLoadStatus(): LoadCycleStatus {
        return status
    }

    /**
     * stop(false) first ends a running cycle and takes any ad DalvaVel or the mediator has ready,
     * so loadedAd is current before showing.
     */
    override fun showAd(activity: Activity?, placement: String): ShowResult {
        stop(false)
        var result: ShowResult = ShowResult.Failed
        if (TimeSource.isMainThread()) {
            val ad = loadedAd
            if (ad != null && ad.show(activity, placement)) {
                mediatorController.onAdShown()
                properties.onShown()
                result = ShowResult.Success(ad.impressionData)
            }
        } else {
            // Showing has to happen on the main thread, so block until it is done there
            result = Single.fromCallable<ShowResult> {
                val ad = loadedAd
                if (ad != null && ad.show(activity, placement)) {
                    mediatorController.onAdShown()
                    properties.onShown()
                    ShowResult.Success(ad.impressionData)
                } else {
                    ShowResult.Failed
                }
            }
                .subscribeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(result)
                .blockingGet()
        }
        return result
    }

    override fun updateConfig(config: InterstitialConfig) {
        adConfig = config
        dalvaVelController.updateConfig(config.dalvaVelConfig)
        mediatorController.config = config.mediatorConfig
        retryTimeout.updateStrategy(config.retryStrategy)
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun getCurrentAd(): Interstitial? {
        return loadedAd
    }

    override fun getImpressionDataFlow(): StateFlow<Map<String, ImpressionData?>> {
        return impressionDataFlow
    }

    override fun cancelScheduledCache() {
        cacheJob?.cancel()
        cacheJob = null
    }

    override fun getPriceFloorFlow(): StateFlow<AdPrice> {
        return priceFloorFlow
    }

    /**
     * A null provider marks the idle state; other callers pass the provider currently loading.
     */
    fun createLoadState(provider: AdProvider?): ControllerLoadStateImpl {
        return ControllerLoadStateImpl(AdType.INTERSTITIAL, properties.impressionId.id, provider)
    }

    @AnyThread
    fun finishLoadCycle(retryImmediately: Boolean) {
        // Returns early when no cycle runs, so the paths that reach it (DalvaVel done or disabled,
        // stop, empty mediator result) close a cycle at most once.
        if (!loading) return
        if (AdLogger.enabled) {
            AdLogger.logger.log(Level.INFO, "$logTag Load cycle finished: ${properties.impressionId}")
        }
        status = LoadCycleStatus.IDLE
        loadStateFlow.value = createLoadState(null)
        val attemptData = attemptTracker.buildAttemptData()
        if (attemptData == null) {
            if (AdLogger.enabled) {
                AdLogger.logger.log(Level.WARNING, "$logTag Can't log controller attempt: no data found")
            }
        } else {
            analytics.attemptLogger.log(attemptData)
        }
        // When called from inside dalvaVelJob, cancelling that job does not interrupt the
        // remaining non-suspending code, so the steps below still run.
        loadJob?.cancel()
        dalvaVelJob?.cancel()
        loading = false
        // Success is judged only by whether an ad is held, whichever provider supplied it: a hit
        // resets the retry backoff, a miss schedules the next start.
        val ad = loadedAd
        if (ad != null) {
            analytics.logCached(ad.impressionData)
            retryTimeout.reset()
        } else {
            analytics.logFailed(properties)
            // Only a non-immediate retry counts as a cycle failure; an immediate one restarts with
            // zero delay.
            if (!retryImmediately) {
                failureTracker.onCycleFailed()
            }
            scheduleCache(retryImmediately)
        }
    }

    /**
     * mediatorAd sets the floor: a mediator ad with revenue 0.5 gives AdPrice(0.5), no ad gives
     * null. With finishIfEmpty and no ad the cycle ends without an auction; with interrupted set
     * nothing starts, leaving stop to finish the cycle.
     */
    fun loadDalvaVel(mediatorAd: Interstitial? = null, finishIfEmpty: Boolean = false, interrupted: Boolean = false) {
        // Cancels the mediator job; when reached from handleMediatorResult inside loadJob, the
        // current code keeps running to its next suspension point.
        loadJob?.cancel()
        if (finishIfEmpty && mediatorAd == null) {
            finishLoadCycle(false)
        } else if (!interrupted) {
            val priceFloor = mediatorAd?.impressionData?.let { AdPrice(it.revenue) }
            // Re-checks loading so a cycle that has already finished does not start an auction.
            if (loading) {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.FINE, "$logTag Load DalvaVel block with priceFloor: $priceFloor")
                }
                status = LoadCycleStatus.LOADING_DALVAVEL
                loadStateFlow.value = createLoadState(AdProvider.DALVAVEL)
                attemptTracker.onStart(AdProvider.DALVAVEL)
                if (!dalvaVelController.isEnabled()) {
                    if (AdLogger.enabled) {
                        AdLogger.logger.log(Level.INFO, "$logTag DalvaVel disabled")
                    }
                    finishDalvaVel(issue = "Provider disabled.")
                } else {
                    dalvaVelJob = scope.launch {
                        // Anything other than a Success carrying an Interstitial yields null, and
                        // the cycle then finishes with whatever ad is already held, such as the
                        // mediator ad.
                        val ad = (dalvaVelController.load(priceFloor) as? AuctionResult.Success<*>)?.result?.ad as? Interstitial
                        if (ad != null) {
                            // Replaces the held mediator ad with the DalvaVel winner.
                            setLoadedAd(ad)
                        }
                        finishDalvaVel(ad)
                    }
                }
            }
        }
    }

    /**
     * Records the DalvaVel attempt with the ad's network and revenue, both null without an ad,
     * then closes the cycle.
     */
    fun finishDalvaVel(ad: Interstitial? = null, cachedAdInfo: CachedAdInfo? = null, issue: String? = null) {
        dalvaVelJob?.cancel()
        val revenue = ad?.impressionData?.revenue
        val network = ad?.impressionData?.network
        attemptTracker.onFinish(AdProvider.DALVAVEL, network, revenue, issue, cachedAdInfo = cachedAdInfo)
        finishLoadCycle(false)
    }

    /**
     * Checks run in order and the first match rejects; only background, mediator not initialized
     * and no connection update status. A thread-count rejection still schedules a retry after the
     * backoff delay.
     */
    @AnyThread
    override fun start(): StartResult {
        if (AdLogger.enabled) {
            AdLogger.logger.log(Level.FINE, "$logTag Load attempt")
        }
        // Cancels a pending delayed restart, including the cacheJob that may be calling this
        // method; start does not suspend, so it still completes.
        cancelScheduledCache()
        val rejected: StartResult? = when {
            !enabledState.isEnabledOnServer.get() -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: disabled on server.")
                }
                StartResult.Rejected
            }

            !enabledState.isEnabledLocally.get() -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: disabled locally.")
                }
                StartResult.Rejected
            }

            !lifecycle.isForeground() -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: app in background.")
                }
                status = LoadCycleStatus.BACKGROUND
                StartResult.Rejected
            }

            !mediatorController.mediator.isInitialized() -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: mediator not initialized.")
                }
                status = LoadCycleStatus.MEDIATOR_NOT_INITIALIZED
                StartResult.Rejected
            }

            !connectionManager.isNetworkAvailable() -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: no connection.")
                }
                status = LoadCycleStatus.NO_CONNECTION
                StartResult.Rejected
            }

            loading -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: already loading.")
                }
                StartResult.Rejected
            }

            loadedAd != null -> {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load attempt failed: already loaded.")
                }
                StartResult.Rejected
            }

            else -> {
                // Example: a limit of 10 with 10 live threads rejects and retries later; a null
                // limit disables the check.
                val limit = adConfig.threadCountLimit
                if (limit != null) {
                    val threadCount = threadCounter.count()
                    if (threadCount >= limit) {
                        if (AdLogger.enabled) {
                            AdLogger.logger.log(
                                Level.INFO,
                                "$logTag Load attempt failed: limited by thread count [$threadCount]"
                            )
                        }
                        scheduleCache(false)
                        StartResult.Rejected
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
        if (rejected != null) return rejected

        if (AdLogger.enabled) {
            AdLogger.logger.log(Level.INFO, "$logTag Load cycle started: ${properties.impressionId}")
        }
        // Set before any load is launched, so a second start call sees "already loading".
        loading = true
        properties.updateAdUnit(adUnit)
        analytics.logRequest(properties)
        attemptTracker.onCycleStarted(properties)
        if (loading) {
            if (AdLogger.enabled) {
                AdLogger.logger.log(Level.FINE, "$logTag Load Mediator block")
            }
            status = LoadCycleStatus.LOADING_MEDIATOR
            loadStateFlow.value = createLoadState(AdProvider.MEDIATOR)
            // Without a ready mediator or with an empty mediatorAdUnit, the attempt is recorded as
            // skipped and DalvaVel runs with no floor and no early finish.
            if (mediatorController.isReady() && mediatorAdUnit.isNotEmpty()) {
                // A cached mediator ad is reused instead of loading again, and its revenue becomes
                // the DalvaVel floor.
                if (adHolder.hasCachedAd()) {
                    attemptTracker.onStart(AdProvider.MEDIATOR)
                    val cachedInfo = adHolder.reuseCachedAd()
                    if (AdLogger.enabled) {
                        AdLogger.logger.log(
                            Level.INFO,
                            "$logTag Previously loaded mediator ad is available, reusing it (count = ${cachedInfo?.count})"
                        )
                    }
                    val revenue = loadedAd?.impressionData?.revenue
                    val network = loadedAd?.impressionData?.network
                    attemptTracker.onFinish(AdProvider.MEDIATOR, network, revenue, cachedAdInfo = cachedInfo)
                    cachedInfo?.auctionData?.let { analytics.logAuctionData(it) }
                    // finishIfEmpty is true when properties carry a mediation ad unit, so a
                    // missing ad ends the cycle instead of running DalvaVel.
                    loadDalvaVel(loadedAd, properties.mediation.adUnit != null)
                } else {
                    loadJob = scope.launch {
                        // Continues the chain from inside loadJob with interrupted false.
                        handleMediatorResult(mediatorController.load(), false)
                    }
                }
            } else {
                attemptTracker.onStart(AdProvider.MEDIATOR)
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Mediator disabled or not ready")
                }
                attemptTracker.onFinish(AdProvider.MEDIATOR, issue = "Mediator disabled or not ready")
                loadDalvaVel()
            }
        }
        // Started is returned even when the cycle already finished synchronously, as when DalvaVel
        // is disabled.
        return StartResult.Started(properties.impressionId)
    }

    /**
     * Does nothing when no cycle runs. The mediator's stop result picks the path: NotLoading means
     * the mediator phase is over, Loaded passes the ad on as interrupted so no auction starts, and
     * Error and Failure are rethrown. The cycle is finished here only if an ad ends up held.
     */
    override fun stop(force: Boolean) {
        if (!loading) return
        val result = mediatorController.stop(force)
        if (result == MediatorStopResult.NotLoading) {
            // A forced stop destroys any DalvaVel winner; a soft stop keeps it as the loaded ad.
            if (force) {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.INFO, "$logTag Load cycle interrupted: ${properties.impressionId}")
                }
                (dalvaVelController.stop(true) as? AuctionResult.Success<*>)?.result?.ad?.destroy()
            } else if (dalvaVelController.isLoading() || loadedAd != null) {
                if (AdLogger.enabled) {
                    AdLogger.logger.log(Level.FINE, "$logTag DalvaVel auction interrupted")
                }
                (dalvaVelController.stop(false) as? AuctionResult.Success<*>)?.let { setLoadedAd(it.result.ad as? Interstitial) }
            }
        } else if (result is MediatorStopResult.Loaded) {
            handleMediatorResult(result.result, true)
        } else if (result is MediatorStopResult.Error) {
            throw result.error
        } else if (result is MediatorStopResult.Failure) {
            throw result.exception
        }
        if (loadedAd != null) {
            if (AdLogger.enabled) {
                AdLogger.logger.log(Level.INFO, "$logTag Load cycle interrupted: ${properties.impressionId}")
            }
            finishLoadCycle(false)
        }
    }

    /**
     * Auction data is logged for every result. Success stores the ad, its impression id and
     * auction data, publishes its impression data and moves on to DalvaVel; Fail notes a mediator
     * failure and moves on with no floor. Other result types change nothing.
     */
    fun handleMediatorResult(result: LoadResult<*>, interrupted: Boolean) {
        result.auctionData?.let { analytics.logAuctionData(it) }
        if (result is MediatorLoadResult.Success) {
            val auctionData = result.auctionData
            val ad = result.ad
            adHolder.setAd(ad, false)
            adHolder.impressionId = ad.impressionData.id
            adHolder.auctionData = auctionData
            impressionDataState.value = mapOf(adUnitId to ad.impressionData)
            loadDalvaVel(loadedAd, properties.mediation.adUnit != null, interrupted)
        } else if (result is MediatorLoadResult.Fail) {
            failureTracker.onMediatorFailed()
            loadDalvaVel(finishIfEmpty = properties.mediation.adUnit != null, interrupted = interrupted)
        }
    }

    /**
     * The retry strategy's delay is read as milliseconds, so 30000 gives 30s; immediate uses zero.
     * The new job calls start after the delay, and start cancels whatever cacheJob is then
     * pending.
     */
    fun scheduleCache(immediate: Boolean) {
        val cacheDelay = if (!immediate) {
            retryTimeout.nextDelay().toDuration(DurationUnit.MILLISECONDS)
        } else {
            Duration.ZERO
        }
        if (AdLogger.enabled) {
            AdLogger.logger.log(Level.FINE, "$logTag Schedule cache in: $cacheDelay")
        }
        cacheJob = scope.launch {
            delay(cacheDelay)
            start()
        }
    }

    /**
     * Publishes a one-entry map keyed by adUnitId, with a null value when the ad is cleared.
     */
    fun setLoadedAd(ad: Interstitial?) {
        adHolder.setAd(ad, false)
        impressionDataState.value = mapOf(adUnitId to ad?.impressionData)
    }
}
