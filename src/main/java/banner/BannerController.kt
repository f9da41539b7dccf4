package banner

import adconfig.ConfigNode
import ads.banner.BannerDependencies
import ads.banner.BannerMediator
import ads.banner.BannerMediatorParams
import ads.banner.BannerSuccess
import ads.banner2.AdaptiveBannerSource
import ads.banner2.AdaptiveType
import ads.banner2.BannerContextProvider
import ads.banner2.BannerHeightController
import ads.banner2.BannerInfoProvider
import ads.dalvavel.DalvaVelParams
import adsettings.PolicySettings
import adunit.AdUnit
import adunit.AdUnitConfig
import analytics.CommonParamsProvider
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import app.activitytracker.ActivityTracker
import app.admob.dalvavel.AdMobBannerDalvaVelAdapter
import app.analytics.EventSender
import app.banner.BannerAnalytics
import app.banner.BannerTracker
import app.bidding.ConfigAdapterFirst
import app.dalvavel.BannerDalvaVelConfig
import app.dalvavel.BannerDalvaVelConfigImpl
import app.dalvavel.DisabledBannerDalvaVelConfig
import app.dalvavel.EmptyDalvaVelConfig
import app.dalvavel.attempt.AttemptTracker
import app.ironsource.banner.LevelPlayBannerService
import app.solrorel.DalvaVelLoader
import app.storage.AdsPreferences
import auction.DalvaVelAuction
import bannercache.BannerCache
import bannerconfig.BannerConfig
import bannerconfig.BannerSettings
import bannerrequest.BannerRequestData
import bid.BidConfigProvider
import ceiling.PriceCeiling
import com.lorrafen.ads.AdPrice
import com.lorrafen.ads.AdProviderType
import com.lorrafen.ads.AdType
import com.lorrafen.ads.isAdActivity
import config.BannerLoadConfig
import customfloor.CustomFloor
import highmediatorconfig.EmptyHighMediatorConfig
import impression.ImpressionId
import injection.BannerAnalyticsDi
import injection.BannerTrackerDi
import java.lang.ref.WeakReference
import java.util.logging.Level
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import logging.AdLogger
import lowmediatorconfig.EmptyLowMediatorConfig
import max.MaxBannerService
import mediation.MediationConfigImpl
import mediator.BannerMediatorArgs
import precache.DalvaVelListener
import precache.PrecacheBannerController
import remoteconfig.RemoteConfig
import time.Clock
import timing.TimeSource
import tracking.ImpressionTracker

/**
 * The game's banner: while enabled and asked for (ShowBanner), a [BannerContainerImpl] at the asked
 * position of the game's activity holds the banner of the config's mediator ([BannerMediator]: MAX
 * or LevelPlay); one banner is loaded and shown there. With the banner's post-bid on, a
 * [PrecacheBannerController] then asks the post-bid networks to beat the mediator's price, and the
 * higher one is shown. HideBanner (or DisableBanner) destroys it and takes the container away. All
 * view work runs on the main thread.
 */
internal class BannerController(
    private val context: Context,
    private val activities: ActivityTracker,
    private val settings: AdsPreferences,
    private val sender: EventSender,
    clock: Clock,
    screen: () -> String?
) {
    private class Request(val placement: String, val position: BannerPosition, val offset: Int)

    private val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    private var mediation: MediationConfigImpl? = null

    @Volatile
    private var bannerSettings: BannerSettings = BannerSettings.from(null)

    private val contextProvider = object : BannerContextProvider {
        override val context: Context
            get() = hostActivity() ?: this@BannerController.context
    }

    /** Rebuilt with each config: it reads the adaptive switches once. */
    @Volatile
    var heightController = BannerHeightController(bannerSettings.appSettings, context.resources, contextProvider)
        private set

    private val tracking = object : BannerTrackerDi, BannerAnalyticsDi {
        override val clock = clock
        override val eventRouter = sender
        override val impressionTracker = ImpressionTracker(AdType.BANNER)
        override val eventLogger = CommonParamsProvider(screen)
    }

    private val analytics = BannerAnalytics(settings, tracking)

    private val components = object : BannerMediatorArgs.Components {
        override val adContext: BannerTrackerDi = tracking
        override val featureFlags: AdaptiveBannerSource
            get() = heightController
    }

    private val dependencies = BannerDependencies(
        components,
        MaxBannerService(context) { mediation?.highMediatorConfig ?: EmptyHighMediatorConfig() },
        LevelPlayBannerService(context) { mediation?.lowMediatorConfig ?: EmptyLowMediatorConfig() },
        BidConfigProvider { AdUnitConfig(mediation?.mediatorConfig?.bannerConfig?.adUnit ?: "", bannerSettings.amazon) },
        object : PriceCeiling {}
    )

    private val bannerInfo = BannerInfoProvider()
    private val timeSource = TimeSource()

    /** The request that the post-bid banners are loaded for (their tracker reads it). */
    @Volatile
    private var postBidRequest = Request("", BannerPosition.BOTTOM, 0)

    /** The answer of the post-bid slot's running load cycle: its price, null when empty. */
    @Volatile
    private var postBidAnswer = CompletableDeferred<Double?>()

    // Main thread only from here.
    private var enabled = false
    private var request: Request? = null
    private var host: WeakReference<Activity> = WeakReference(null)
    private var container: BannerContainerImpl? = null
    private var playable = PlayableViewModel()
    private var ad: BannerAd? = null
    private var loadJob: Job? = null

    /** What the mediator and the post-bid slot were built from. */
    private var setup: List<Any>? = null
    private var adapter: BannerMediator? = null
    private var postBid: PrecacheBannerController? = null

    init {
        // When the banner's activity is gone (recreated), the one resumed next takes the banner.
        activities.observeActivities(RESUMED).onEach { apply() }.launchIn(main)
    }

    fun enable() = onMain { enabled = true }

    fun disable() = onMain { enabled = false }

    /** The banner goes into the activity that the game asks from (the resumed one). */
    fun show(placement: String, position: BannerPosition, offset: Int) = onMain {
        request = Request(placement, position, offset)
        resumedActivity()?.let { host = WeakReference(it) }
    }

    fun hide() = onMain { request = null }

    /**
     * A new ads config: the mediator and its banner unit, the banner's own settings, its policy and
     * post-bid. A change of mediator, policy or post-bid takes the banner away and builds them anew.
     */
    fun onConfig(config: MediationConfigImpl, remote: RemoteConfig?, node: ConfigNode?, policy: PolicySettings) = onMain {
        mediation = config
        bannerSettings = BannerSettings.from(remote)
        heightController = BannerHeightController(bannerSettings.appSettings, context.resources, contextProvider)
        container?.config = bannerSettings.protection
        val bannerConfig = BannerConfig(config.mediator, policy.isAvailable)
        // Without a mediator that can load (LevelPlay without its key) there is no banner.
        val mediatorOn = config.isEnabled && config.mediatorConfig.isEnabled
        val dalvaVelConfig = dalvaVelConfig(config, node)
        val postBidUnits = config.bannerSettingsConfig.bannerConfig
        val wanted = listOf(
            bannerConfig, mediatorOn, config.mediatorConfig.bannerConfig, dalvaVelConfig, postBidUnits.floors, postBidUnits.isEnabled
        )
        if (wanted != setup) {
            removeBanner()
            setup = wanted
            adapter = if (mediatorOn) BannerMediator(bannerConfig, dependencies) else null
            postBid = if (dalvaVelConfig.isEnabled()) createPostBid(config, dalvaVelConfig) else null
        }
    }

    /** The banner's post-bid settings (ConfigAdapterFirst reads the banner's bidding block). */
    private fun dalvaVelConfig(config: MediationConfigImpl, node: ConfigNode?): BannerDalvaVelConfig {
        val bidding = ConfigAdapterFirst(AdType.BANNER, POST_BID_TIMEOUT_MILLIS, 0.0, 0.0)
        val params = bidding.buildBidParams(node, config.networks, config.mediator)
        if (!params.isEnabled()) return NO_POST_BID
        return BannerDalvaVelConfigImpl(
            enabled = true,
            auctionTimeoutMillis = params.getAuctionTimeoutMillis(),
            minPrice = params.getMinPrice(),
            priceFloorStep = bidding.getEcpm(node),
            poundConfig = params.getPoundConfig(),
            adaptive = heightController.isAdaptiveFor(AdProviderType.AdMob),
            precacheEnabled = true,
            precacheTimeMillis = params.getAuctionTimeoutMillis(),
            // The post-bid banner has to beat the mediator's price.
            precachePriceMultiplier = 1.0
        )
    }

    /** The post-bid slot: AdMob's banner units by floor bid in its auction. */
    private fun createPostBid(config: MediationConfigImpl, dalvaVelConfig: BannerDalvaVelConfig): PrecacheBannerController {
        val units = config.bannerSettingsConfig.bannerConfig
        val network = AdMobBannerDalvaVelAdapter(units.floors, units.isEnabled, components) { data ->
            val asked = postBidRequest
            BannerTracker(data, asked.position, true, BannerMediatorParams(CustomFloor(), bannerInfo, asked.placement), tracking)
        }
        val loader = DalvaVelLoader(
            "[Banner]", AdType.BANNER, setOf(network), dalvaVelConfig.getMinPrice(), dalvaVelConfig.getPoundConfig(), AttemptTracker()
        )
        val adUnit = AdUnit(AdUnit.Config(config.mediatorConfig.bannerConfig.adUnit))
        val auction = DalvaVelAuction(loader, { dalvaVelConfig }) { DalvaVelParams(adUnit.impressionId, host.get()) }
        val listener = object : DalvaVelListener {
            override fun onPrice(price: Double) {
                postBidAnswer.complete(price)
            }

            override fun onEmpty() {
                postBidAnswer.complete(null)
            }
        }
        return PrecacheBannerController(
            BannerLoadConfig(dalvaVelConfig), timeSource, 0, auction, BannerCache(sender, timeSource),
            PublishSubject.create(), listener, adUnit, settings, heightController
        )
    }

    /** The banner's height in px, the fixed or the adaptive one. */
    fun height(): Int = heightController.getBannerSize().height

    /** The banner's height in px when at most [availableHeight] px are free for it. */
    fun height(availableHeight: Int): Int =
        heightController.calculateHeight(contextProvider.context as? ContextWrapper ?: ContextWrapper(context), availableHeight)

    private fun onMain(change: () -> Unit) {
        main.launch {
            change()
            apply()
        }
    }

    /** Brings the screen to what is asked: no banner, or one banner in a container where asked. */
    private fun apply() {
        val asked = request
        val activity = hostActivity()
        val mediator = adapter
        if (!enabled || asked == null || activity == null || mediator == null) {
            if (mediator == null && asked != null && AdLogger.enabled) {
                AdLogger.logger.log(Level.WARNING, "[Banner] the ads config gives the banner no mediator: no banner")
            }
            remove()
            return
        }
        host = WeakReference(activity)
        val root = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val current = container?.snapshot()
        if (current == null || current.frameLayoutHashCode != root.hashCode() ||
            current.bannerPosition != asked.position || current.verticalOffsetPx != asked.offset
        ) {
            removeBanner()
            playable = PlayableViewModel()
            val created = BannerContainerImpl(
                root, heightController.getBannerSize().height, asked.offset, asked.position, playable, bannerSettings.protection
            )
            container = created
            mediator.show(activity, created)
        }
        val loaded = ad
        if (loaded != null) {
            // The post-bid slot shows the banner it holds.
            val slot = postBid?.takeIf { loaded === it.getBanner() }
            if (!loaded.isShowing() && (slot?.show() ?: loaded.show())) playable.onShown(loaded)
        } else if (loadJob == null) {
            load(mediator, asked)
        }
    }

    private fun load(mediator: BannerMediator, asked: Request) {
        loadJob = main.launch {
            val self = coroutineContext[Job]
            val data = BannerRequestData(asked.placement, asked.position.place)
            try {
                mediator.scope.await()
                analytics.onBannerRequest(data)
                val result = mediator.loadAd(ImpressionId(), BannerMediatorParams(CustomFloor(), bannerInfo, asked.placement))
                var loaded: BannerAd? = null
                if (result is BannerSuccess) {
                    loaded = result.ad
                    bannerInfo.setAdaptiveType(AdaptiveType.values()[loaded.updateLayoutHeight(heightController)])
                    analytics.onBannerLoaded(loaded.impressionData, bannerInfo)
                } else {
                    if (AdLogger.enabled) AdLogger.logger.log(Level.INFO, "[Banner] load failed: $result")
                    analytics.onBannerFailed(data)
                }
                val slot = postBid
                if (slot != null && mediator.initialConfig.isEnabled()) loaded = loadPostBid(slot, asked, loaded)
                ad = loaded
            } catch (e: IllegalStateException) {
                if (AdLogger.enabled) AdLogger.logger.log(Level.WARNING, "[Banner] mediator not initialised: ${e.message}")
            } finally {
                if (loadJob === self) loadJob = null
            }
            // A failed load is tried again at the next show, enable or config.
            if (ad != null) apply()
        }
    }

    /**
     * The post-bid slot bids against the mediator's banner [loaded] (its price is the floor): the
     * banner of the higher price is kept, the other destroyed.
     */
    private suspend fun loadPostBid(slot: PrecacheBannerController, asked: Request, loaded: BannerAd?): BannerAd? {
        val answer = CompletableDeferred<Double?>()
        postBidAnswer = answer
        postBidRequest = asked
        slot.setPlacement(asked.placement)
        slot.setPriceFloor(loaded?.let { AdPrice(it.impressionData.revenue) })
        val price = if (slot.load()) {
            try {
                answer.await()
            } catch (e: CancellationException) {
                loaded?.destroy()
                throw e
            }
        } else {
            null
        }
        val won = slot.getBanner()?.takeIf { price != null } ?: return loaded
        val view = won.bannerView ?: return loaded
        loaded?.destroy()
        container?.addView(view)
        bannerInfo.setAdaptiveType(AdaptiveType.values()[won.updateLayoutHeight(heightController)])
        return won
    }

    /** Destroys the banner, takes its container away and forgets its activity. */
    private fun remove() {
        removeBanner()
        host.clear()
    }

    private fun removeBanner() {
        loadJob?.cancel()
        loadJob = null
        postBid?.let { slot ->
            slot.interruptLoad(true)
            if (ad === slot.getBanner()) ad = null
            slot.hide()
        }
        ad?.destroy()
        ad = null
        playable.onHidden()
        container?.let {
            adapter?.unregister()
            it.detach()
        }
        container = null
    }

    /** The activity that holds the banner, while it lives; else the resumed one. */
    private fun hostActivity(): Activity? =
        host.get()?.takeUnless { it.isFinishing || it.isDestroyed } ?: resumedActivity()

    /** The resumed activity, never an ad network's full-screen ad. */
    private fun resumedActivity(): Activity? =
        activities.getResumedActivity()?.takeUnless { it.isAdActivity() || it.isFinishing }

    private companion object {
        const val RESUMED = 102
        const val POST_BID_TIMEOUT_MILLIS = 3_000L
        val NO_POST_BID = DisabledBannerDalvaVelConfig(EmptyDalvaVelConfig())
    }
}
