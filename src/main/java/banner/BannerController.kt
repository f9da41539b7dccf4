package banner

import ads.banner.BannerAdapter
import ads.banner.BannerMediatorParams
import ads.banner.BannerSuccess
import ads.banner2.AdaptiveBannerSource
import ads.banner2.AdaptiveType
import ads.banner2.BannerContextProvider
import ads.banner2.BannerHeightController
import ads.banner2.BannerInfoProvider
import adunit.AdUnitConfig
import analytics.CommonParamsProvider
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import app.activitytracker.ActivityTracker
import app.analytics.EventSender
import app.banner.BannerAnalytics
import app.ironsource.banner.BannerAdConfigProvider
import app.ironsource.banner.LevelPlayBannerMediatorManager
import app.ironsource.banner.LevelPlayBannerService
import app.storage.AdsPreferences
import bannerconfig.BannerSettings
import bannerrequest.BannerRequestData
import bid.BidConfigProvider
import com.lorrafen.ads.AdType
import com.lorrafen.ads.isAdActivity
import customfloor.CustomFloor
import impression.ImpressionId
import injection.BannerAnalyticsDi
import injection.BannerTrackerDi
import java.lang.ref.WeakReference
import java.util.logging.Level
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
import lowmediatorconfig.LowMediatorConfig
import mediation.MediationConfigImpl
import mediator.BannerMediatorArgs
import remoteconfig.RemoteConfig
import time.Clock
import tracking.ImpressionTracker

/**
 * The game's banner: while enabled and asked for (ShowBanner), a [BannerContainerImpl] at the asked
 * position of the game's activity holds the LevelPlay banner views; one banner is loaded and shown
 * there. HideBanner (or DisableBanner) destroys it and takes the container away. All view work runs
 * on the main thread.
 */
internal class BannerController(
    private val context: Context,
    private val activities: ActivityTracker,
    settings: AdsPreferences,
    sender: EventSender,
    clock: Clock,
    screen: () -> String?
) {
    private class Request(val placement: String, val position: BannerPosition, val offset: Int)

    private val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    private var lowMediator: LowMediatorConfig = EmptyLowMediatorConfig()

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

    private val service = LevelPlayBannerService(context) { lowMediator }

    private val adapter: BannerAdapter = LevelPlayBannerMediatorManager(
        BannerMediatorArgs(
            service,
            object : BannerMediatorArgs.Components {
                override val adContext: BannerTrackerDi = tracking
                override val featureFlags: AdaptiveBannerSource
                    get() = heightController
            },
            BannerAdConfigProvider(
                BidConfigProvider { AdUnitConfig(lowMediator.bannerConfig.adUnit, bannerSettings.amazon) },
                "[LevelPlayAmazonBanner]"
            )
        )
    )

    private val bannerInfo = BannerInfoProvider()

    // Main thread only from here.
    private var enabled = false
    private var request: Request? = null
    private var host: WeakReference<Activity> = WeakReference(null)
    private var container: BannerContainerImpl? = null
    private var playable = PlayableViewModel()
    private var ad: BannerAd? = null
    private var loadJob: Job? = null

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

    /** A new ads config: the LevelPlay key and banner unit, and the banner's own settings. */
    fun onConfig(config: MediationConfigImpl, remote: RemoteConfig?) = onMain {
        lowMediator = config.lowMediatorConfig
        bannerSettings = BannerSettings.from(remote)
        heightController = BannerHeightController(bannerSettings.appSettings, context.resources, contextProvider)
        container?.config = bannerSettings.protection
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
        if (!enabled || asked == null || activity == null) {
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
            adapter.show(activity, created)
        }
        val loaded = ad
        if (loaded != null) {
            if (!loaded.isShowing() && loaded.show()) playable.onShown(loaded)
        } else if (loadJob == null) {
            // LevelPlay (the low mediator) loads the banner: without its key there is none.
            if (lowMediator.key.isNotEmpty()) {
                load(asked)
            } else if (AdLogger.enabled) {
                AdLogger.logger.log(Level.WARNING, "[Banner] the ads config gives LevelPlay no key: no banner")
            }
        }
    }

    private fun load(asked: Request) {
        loadJob = main.launch {
            val self = coroutineContext[Job]
            val data = BannerRequestData(asked.placement, asked.position.place)
            try {
                service.scope.await()
                analytics.onBannerRequest(data)
                val result = adapter.loadAd(ImpressionId(), BannerMediatorParams(CustomFloor(), bannerInfo, asked.placement))
                if (result is BannerSuccess) {
                    val loaded = result.ad
                    ad = loaded
                    bannerInfo.setAdaptiveType(AdaptiveType.values()[loaded.updateLayoutHeight(heightController)])
                    analytics.onBannerLoaded(loaded.impressionData, bannerInfo)
                } else {
                    if (AdLogger.enabled) AdLogger.logger.log(Level.INFO, "[Banner] load failed: $result")
                    analytics.onBannerFailed(data)
                }
            } catch (e: IllegalStateException) {
                if (AdLogger.enabled) AdLogger.logger.log(Level.WARNING, "[Banner] LevelPlay not initialised: ${e.message}")
            } finally {
                if (loadJob === self) loadJob = null
            }
            // A failed load is tried again at the next show, enable or config.
            if (ad != null) apply()
        }
    }

    /** Destroys the banner, takes its container away and forgets its activity. */
    private fun remove() {
        removeBanner()
        host.clear()
    }

    private fun removeBanner() {
        loadJob?.cancel()
        loadJob = null
        ad?.destroy()
        ad = null
        playable.onHidden()
        container?.let {
            adapter.unregister()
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
    }
}
