/*
 * Sets the ads module up once, then keeps it in step with the remote config. Initialization waits
 * briefly for a first mapped config, picks one of two mediators, applies the config, wires consent
 * and initializes the mediator. After that it reapplies each new config and restarts loading
 * whenever the app comes to the foreground. applyConfig is the hub: it rebuilds or updates the
 * interstitial controller, reconfigures the banner and reloads the rewarded controller. Game
 * toggles are kept in fields so that an interstitial controller created later receives them too.
 */
package com.lorrafen.ads

import adconfig.AdUnitRef
import adconfig.AdsConfigProvider
import adconfig.ConfigNode
import adconfig.InterstitialAdsConfig
import adconfig.InterstitialConfig
import adconfig.MediatorAdConfig
import adconfig.MediatorUnits
import adconfig.RetryStrategy
import adconfig.SecondaryUnit
import adconfig.UnitState
import adcontext.AdContext
import adinfo.AdEventInfoProvider
import ads.interstitial2.InterstitialEventReporter
import ads.mediation.config.MediationConfigMapper
import ads.policy.BannerPolicy
import ads.policy.InterstitialPolicy
import ads.policy.RewardedPolicy
import adsdto.ads
import android.content.Context
import app.analytics.EventSender
import app.controller.interstitial.InterstitialControllerImpl
import app.controller.interstitial.LoadCycleSwitcher
import app.consent.ConsentStatus
import ads.dalvavel.DalvaVelParams
import app.bidding.ConfigAdapterSecond
import app.dalvavel.attempt.AttemptTracker
import app.ironsource.dalvavel.IronSourceDalvaVelAdapter
import app.listeners.ListenerRouter
import app.solrorel.DalvaVelLoader
import com.ironsource.mediationsdk.IronSource
import interstitial.Interstitial
import interstitial.cycle.DalvaVelPostBid
import app.ext.isDebuggable
import app.rewarded.RewardedAdTracker
import app.rewarded.RewardedControllerImpl
import app.rewarded.di.RewardedTrackerDi
import app.storage.AdsPreferences
import banner.BannerController
import banner.BannerPosition
import bidding.BiddingConfig
import com.lorrafen.ads.analytics.AnalyticsControllerImpl
import com.lorrafen.ads.fragmentation.NetworkConsent
import com.lorrafen.analytics.event.Event
import config.ConfigFactory
import config.ConfigProvider
import highmediatorconfig.HighMediatorAdConfig
import identity.Identification
import interstitial.cycle.AdCallbacks
import interstitial.cycle.AppLifecycle
import interstitial.cycle.DalvaVelDeps
import interstitial.cycle.EnabledState
import interstitial.cycle.InterstitialCycleAnalytics
import interstitial.cycle.InterstitialCycleDeps
import interstitial.cycle.InterstitialDalvaVelController
import interstitial.cycle.MediatorDeps
import interstitial.cycle.ShowTracker
import interstitial.cycle.ThreadCounter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withTimeoutOrNull
import loadproperties.LoadFailureTracker
import logdi.AdAnalytics
import logdi.InterstitialLoggerDi
import logging.AdLogger
import mediation.MediationConfig
import mediation.MediationConfigImpl
import mediator.InterstitialMediatorController
import mediator.Mediator
import app.ads.max.MaxMediator
import app.ironsource.mediator.LevelPlayMediator
import network.ConnectionManager
import time.Clock
import timing.TimeSource
import wi.AppStateTracker
import wi.Sdk
import java.util.logging.Level
import lanvitec.LanviTecInterstitials
import promo.CrossPromoFactory
import promo.CrossPromoParams

/**
 * The ads controller that AdsManager hands out: initialises the mediator with the ads config and
 * the consent, and runs the interstitial and the rewarded ad for the game.
 */
internal class AdsManagerImpl(private val context: Context) : AdsController {

    private val core = Sdk.init(context)
    private val activityTracker = core.activityTracker()
    private val timeSource = TimeSource()
    private val clock = Clock()
    /**
     * Main-thread scope for config and foreground collection and for retiring old interstitial
     * controllers; SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val connectionManager = ConnectionManager(context)
    private val showTracker = ShowTracker()
    private val mapper = MediationConfigMapper()
    private val analytics = AdAnalytics(EventSender)
    private val maxMediator = MaxMediator(context, clock)
    /**
     * The key lambda reads mediationConfig when called, so it sees the latest applied config and
     * not the default present at construction.
     */
    private val levelPlayMediator = LevelPlayMediator(context, clock) { mediationConfig.lowMediatorConfig.key }

    /** The mediator that the ads config chose at init: MAX (high) or LevelPlay (low). */
    @Volatile
    private var mediator: Mediator = maxMediator

    val settings: AdsPreferences by lazy { AdsPreferences(context, clock) }
    private val networks by lazy { NetworkConsent(context) }

    /**
     * applyConsent forwards consent to the networks only while this is 2; nothing in this class
     * assigns it.
     */
    @Volatile
    var initState: Int = 0

    /** The ad analytics controller; AdsSetupTask sets it. */
    @Volatile
    var analyticsController: AnalyticsControllerImpl? = null

    /** The info provider of each ad type's controller, for the ad analytics. */
    val adControllerInfoProviderProxy: Map<AdType, AdEventInfoProvider> = AdType.values().associateWith { AdEventInfoProvider(it) }

    /** What AdsSetupTask builds the ad analytics from. */
    fun dependencies() = AdsDependencies(
        application = core.application(),
        connectionManager = connectionManager,
        clock = clock,
        analytics = analytics,
        applicationTracker = core.appState(),
        activityTracker = activityTracker,
        sessionTracker = core.sessionTracker(),
        settings = settings,
        configManager = AdsDependencies.ConfigManager { mediationConfig },
        userIdProvider = Identification.factory.create()
    )

    /**
     * Starts as the mapping of no config, so reads before the first applyConfig get defaults; only
     * applyConfig replaces it.
     */
    @Volatile
    var mediationConfig: MediationConfigImpl = mapper.map(null)
        private set

    @Volatile
    private var adSettings: ConfigNode? = null

    /**
     * The last consent from the stream; init applies it once if it arrived before that point.
     */
    @Volatile
    private var consent: ConsentStatus? = null

    /**
     * Each reporter asking for an event factory gets a new interstitial info provider; rewardedDi
     * does the same for rewarded.
     */
    private val interstitialDi = object : InterstitialLoggerDi {
        override fun provideClock() = clock
        override fun provideAnalytics() = analytics
        override fun provideEventFactory() = AdEventInfoProvider(AdType.INTERSTITIAL)
    }

    private val rewardedDi = object : RewardedTrackerDi {
        override fun eventSender(): EventSender = analytics
        override fun paramsProvider() = AdEventInfoProvider(AdType.REWARDED)
        override fun clock() = clock
    }

    @Volatile
    private var interstitial: InterstitialControllerImpl? = null
    /**
     * Holds the states stream of the current interstitial controller. It starts with a single 0
     * (idle), so subscribers get a state before any controller exists, and switchMap in
     * interstitialStates follows each replacement.
     */
    private val interstitialSource = BehaviorSubject.createDefault<Observable<Int>>(Observable.just(0))
    /**
     * Game toggles are remembered here and replayed onto each interstitial controller that
     * applyConfig creates.
     */
    private var interstitialEnabled = false
    private var removeAdsPurchased = false

    /** Cross-promo campaigns shown in an interstitial's place (the cross-promo module is built on first use). */
    private val crossPromo by lazy {
        LanviTecInterstitials(CrossPromoParams(settings, analytics), core.sessionTracker()) {
            CrossPromoFactory.init(context)
            CrossPromoFactory.create()
        }
    }

    /**
     * The screen lambda reads appScreen at call time, so the banner sees every later setAppScreen.
     */
    private val banner by lazy { BannerController(context, activityTracker, settings, analytics, clock) { appScreen } }

    /**
     * Built on first use with whatever the mediator field holds at that moment; a later assignment
     * of the field does not reach it.
     */
    private val rewarded by lazy {
        RewardedControllerImpl(mediator, activityTracker, settings, showTracker, clock) { data ->
            RewardedAdTracker(data, true, rewardedDi)
        }
    }

    /**
     * Runs on the main thread. cache() makes the body run once, on the first subscription, and
     * replays its completion or error to every later subscriber.
     */
    private val initialization: Completable = rxCompletable(Dispatchers.Main) {
        val provider = ConfigFactory.init(context)
        // Waits at most CONFIG_WAIT_MILLIS (5 s) for the first mapped config; on timeout received
        // is null and the mapper.map(null) defaults are used.
        val received = withTimeoutOrNull(CONFIG_WAIT_MILLIS) { provider.configFlow(mapper).first() }
        val config = received ?: mapper.map(null)
        // The mediator is chosen only here and later configs never switch it: MediatorPriorityLow
        // picks levelPlayMediator, any other type maxMediator.
        mediator = if (config.mediator == MediatorType.MediatorPriorityLow) levelPlayMediator else maxMediator
        applyConfig(config, provider)
        // Every consent emission, now and later, goes through applyConsent; a stream error is only
        // logged.
        AdsConsentSource.statuses(context).subscribe(::applyConsent) { error ->
            if (AdLogger.enabled) AdLogger.logger.log(Level.WARNING, "[Ads] consent stream failed", error)
        }
        // If the stream has already emitted, its consent is applied here once; otherwise the
        // networks hear of consent only through applyConsent.
        consent?.let { networks.apply(it, config.mediator) }
        networks.enableTesting(context.isDebuggable)
        IronSource.setISDemandOnlyInterstitialListener(ListenerRouter.interstitialRouter)
        // Suspends until the chosen mediator has initialized; on failure the body stops here and
        // the cached Completable errors.
        mediator.initialize().await()
        AdsSetupTask(this@AdsManagerImpl).run()
        if (AdLogger.enabled) AdLogger.logger.log(Level.INFO, "[Ads] initialized, mediator ${config.mediator}")
        app.ads.AdsConfigProvider.initialized.onComplete()
        // A second collection of the config flow follows later configs. With a config received
        // above, its first emission is skipped. After a timeout nothing is skipped, so the first
        // config to arrive replaces the defaults.
        provider.configFlow(mapper).drop(if (received != null) 1 else 0).onEach { applyConfig(it, provider) }.launchIn(scope)
        // Each switch of the app state to FOREGROUND restarts interstitial and rewarded loading.
        core.appState().observe(false)
            .onEach { if (it == AppStateTracker.FOREGROUND) startLoading() }
            .launchIn(scope)
    }.cache()

    override fun initialization(): Completable = initialization

    /** The consent the networks get, now and at each change. */
    fun applyConsent(status: ConsentStatus) {
        consent = status
        if (initState == 2) networks.apply(status, mediationConfig.mediator)
    }

    private fun applyConfig(mapped: MediationConfig, provider: ConfigProvider) {
        // Only a MediationConfigImpl is accepted; any other MediationConfig throws
        // ClassCastException.
        val config = mapped as MediationConfigImpl
        mediationConfig = config
        val node = ConfigNode.from(provider.config)
        adSettings = node
        val adContext = AdContext(config)
        val mediatorConfig = config.mediatorConfig
        val inter = mediatorConfig.interstitialConfig
        val mainUnit = inter.adUnit
        // Only a HighMediatorAdConfig has a second unit: the first non-empty per-placement unit,
        // in map iteration order, that differs from the main unit. Example: main A with placements
        // {p1: A, p2: empty, p3: B} gives B. If only A or empty units are present, the result is
        // an empty string, which switches bidding off.
        val secondUnit = (inter as? HighMediatorAdConfig)?.unitConfig?.unitsByPlacement?.values
            ?.firstOrNull { it.isNotEmpty() && it != mainUnit } ?: ""
        // An empty delay list becomes [2000 ms]; unlike rewarded below, these delays apply whether
        // or not retry is enabled.
        val retry = RetryStrategy(config.fallbackConfig.retryDelays.ifEmpty { listOf(DEFAULT_RETRY_MILLIS) })
        val dalvaVelConfig = ConfigAdapterSecond(AdType.INTERSTITIAL, POST_BID_TIMEOUT_MILLIS, 0.0, 0.0)
            .buildBidParams(node, config.networks, config.mediator)
        val adConfig = InterstitialConfig(
            MediatorAdConfig(AdUnitRef(mainUnit), secondUnit, BiddingConfig(secondUnit.isNotEmpty(), true)),
            dalvaVelConfig,
            retry
        )
        val policy = InterstitialPolicy().createState(node, adContext)
        crossPromo.onConfig(provider.config?.ads?.interstitial?.crossPromo)
        val current = interstitial
        // The controller is rebuilt only when none exists or the main unit changed; otherwise the
        // existing one takes the new config in place.
        if (current == null || current.mediatorAdUnit != mainUnit) {
            current?.let { old -> scope.launch { LoadCycleSwitcher(old).invoke(old.scope) } }
            // The post-bid loader is built only here, so later configs with the same main unit
            // keep this loader's floors and minimum price.
            val created = createInterstitial(adConfig, mainUnit, secondUnit, policy, inter.isEnabled, postBidLoader(config, adConfig))
            interstitial = created
            interstitialSource.onNext(created.states())
            // The stored toggles are set before the server config, so the new controller starts
            // with the game's current choices.
            created.setRemoveAdsPurchased(removeAdsPurchased)
            created.setEnabled(interstitialEnabled)
            // The server enables interstitials only when both the whole config and the
            // interstitial section are enabled.
            created.onServerConfig(config.isEnabled && inter.isEnabled, policy)
        } else {
            current.loadCycleController.updateConfig(adConfig)
            current.onServerConfig(config.isEnabled && inter.isEnabled, policy)
        }

        // The first config creates the banner controller here unless a banner call created it
        // earlier.
        banner.onConfig(config, provider.config, node, BannerPolicy().createState(node, adContext))

        rewardedPolicyAvailable = RewardedPolicy().createState(node, adContext).isAvailable
        rewarded.adUnit = mediatorConfig.rewardedConfig.adUnit
        // Retry delays are given only when the fallback config enables retry; otherwise the list
        // is empty.
        rewarded.retryDelays = if (config.fallbackConfig.isRetryEnabled) config.fallbackConfig.retryDelays else emptyList()
        rewarded.load()
    }

    /**
     * Stays true until the first config, so the policy blocks no rewarded call before then.
     */
    @Volatile
    private var rewardedPolicyAvailable = true

    private fun createInterstitial(
        adConfig: InterstitialConfig,
        mainUnit: String,
        secondUnit: String,
        policy: adsettings.PolicySettings,
        enabled: Boolean,
        postBid: DalvaVelLoader<Interstitial, DalvaVelParams>
    ): InterstitialControllerImpl {
        // lateinit lets the callbacks lambda refer to the controller assigned at the end; a
        // callback before that assignment would throw UninitializedPropertyAccessException.
        lateinit var controller: InterstitialControllerImpl
        val unitsConfig = InterstitialAdsConfig(
            MediatorUnits(mainUnit, UnitState(enabled)),
            SecondaryUnit(secondUnit, secondUnit.isNotEmpty())
        )
        // The unitsConfig stays fixed for this controller, while mediatorDeps reads the mediator
        // field when invoked, not when the deps are built.
        val deps = InterstitialCycleDeps(
            adConfig = adConfig,
            enabledState = EnabledState(),
            analytics = InterstitialCycleAnalytics(analytics),
            callbacks = AdCallbacks { controller.onAdEvent(it) },
            connectionManager = connectionManager,
            lifecycle = AppLifecycle { core.appState().current == AppStateTracker.FOREGROUND },
            sessionTracker = activityTracker,
            settings = settings,
            threadCounter = ThreadCounter { Thread.activeCount() },
            showTracker = showTracker,
            failureTracker = LoadFailureTracker(),
            configProvider = AdsConfigProvider { unitsConfig },
            timeSource = timeSource,
            mediatorDeps = MediatorDeps { mediatorConfig, cycleConfig ->
                InterstitialMediatorController(mediator, mediatorConfig, cycleConfig, clock) { data ->
                    InterstitialEventReporter(data, true, interstitialDi)
                }
            },
            dalvaVelDeps = DalvaVelDeps { dalvaVelConfig, _, _ ->
                InterstitialDalvaVelController(
                    dalvaVelConfig,
                    DalvaVelPostBid(postBid, DalvaVelPostBid.params { activityTracker.getResumedActivity() })
                )
            }
        )
        controller = InterstitialControllerImpl(activityTracker, deps, mainUnit, policy) { clock.now() }
        controller.crossPromo = crossPromo
        return controller
    }

    /** The post-bid networks of the interstitial: ironSource demand-only, at its configured floors. */
    private fun postBidLoader(config: MediationConfigImpl, adConfig: InterstitialConfig): DalvaVelLoader<Interstitial, DalvaVelParams> {
        // Floors and the on/off switch come from appOpenSettingsConfig.interstitialConfig, and
        // this adapter is the only one in the set.
        val ironSource = config.appOpenSettingsConfig.interstitialConfig
        val adapter = IronSourceDalvaVelAdapter(ironSource.floors, ironSource.isEnabled, clock) { data ->
            InterstitialEventReporter(data, true, interstitialDi)
        }
        return DalvaVelLoader(
            "[Interstitial]",
            AdType.INTERSTITIAL,
            setOf(adapter),
            adConfig.dalvaVelConfig.getMinPrice(),
            adConfig.dalvaVelConfig.getPoundConfig(),
            AttemptTracker()
        )
    }

    /**
     * Runs on each foreground: the interstitial start is skipped while no controller exists, and
     * the rewarded load always runs.
     */
    private fun startLoading() {
        interstitial?.loadCycleController?.start()
        rewarded.load()
    }

    override fun enableBanner() = banner.enable()
    override fun disableBanner() = banner.disable()
    override fun showBanner(placement: String, position: BannerPosition, verticalOffsetPx: Int) =
        banner.show(placement, position, verticalOffsetPx)
    override fun hideBanner() = banner.hide()
    override fun bannerHeight(): Int = banner.height()
    override fun bannerHeight(availableHeight: Int): Int = banner.height(availableHeight)

    /**
     * The flag is kept so that a controller created later by applyConfig gets the same setting.
     */
    override fun enableInterstitial() {
        interstitialEnabled = true
        interstitial?.setEnabled(true)
    }

    override fun disableInterstitial() {
        interstitialEnabled = false
        interstitial?.setEnabled(false)
    }

    override fun interstitialStates(): Observable<Int> = interstitialSource.switchMap { it }

    /**
     * Placement is ignored; with no controller yet, this and the two calls below answer false.
     */
    override fun isInterstitialCached(placement: String): Boolean = interstitial?.isCached() == true

    override fun isInterstitialReady(placement: String): Boolean = interstitial?.isReady() == true

    override fun showInterstitial(placement: String): Boolean = interstitial?.show(placement) == true

    override fun updateInterDelay() {
        interstitial?.updateDelay()
    }

    override fun enableRewarded() {
        rewarded.setEnabled(true)
    }

    override fun disableRewarded() {
        rewarded.setEnabled(false)
    }

    override fun rewardedStates(): Observable<Int> = rewarded.states()

    /**
     * While rewardedPolicyAvailable is false, this and showRewarded answer false without asking
     * the controller.
     */
    override fun isRewardedCached(placement: String): Boolean = rewardedPolicyAvailable && rewarded.isCached()

    override fun showRewarded(placement: String): Boolean = rewardedPolicyAvailable && rewarded.show(placement)

    override fun setAppScreen(screenName: String?) {
        appScreen = screenName
    }

    /**
     * Read by the banner's screen lambda and by trackUserAction; setAppScreen is its only writer.
     */
    @Volatile
    var appScreen: String? = null
        private set

    override fun setLevelAttempt(levelAttempt: Int) {
        settings.getGameDataLevelAttempt().set(levelAttempt)
    }

    override fun setRemoveAdsPurchased(purchased: Boolean) {
        removeAdsPurchased = purchased
        interstitial?.setRemoveAdsPurchased(purchased)
    }

    override fun trackUserAction() {
        Event.Builder("ad_user_action").put(appScreen, "screen").build().send(analytics)
    }

    override fun showMaxMediationDebugger() {
        // Always maxMediator's debugger, even when init chose levelPlayMediator.
        maxMediator.showDebugger()
    }

    /**
     * Example: a stored 1000 with now at 61000 gives 60000; a stored 0 gives -1.
     */
    override fun lastAnrTimeInterval(): Long = sinceMillis(settings.lastAnrTimestamp)

    override fun lastCrashTimeInterval(): Long = sinceMillis(settings.lastCrashTimestamp)

    /** ms since the stored time, -1 when none is stored. */
    private fun sinceMillis(timestamp: Long): Long = if (timestamp <= 0L) -1L else clock.now() - timestamp

    /**
     * The config wait, default retry delay and post-bid timeout, all in milliseconds.
     */
    private companion object {
        const val CONFIG_WAIT_MILLIS = 5_000L
        const val DEFAULT_RETRY_MILLIS = 2_000L
        const val POST_BID_TIMEOUT_MILLIS = 3_000L
    }
}
