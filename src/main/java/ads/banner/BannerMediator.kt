package ads.banner

import addata.AdLoadData

import android.app.Activity

import androidx.annotation.MainThread

import bannerad.BannerContainer

import bannerconfig.BannerConfig

import com.lorrafen.ads.MediatorNetwork

import java.lang.ref.WeakReference

import levelplay.LevelPlayBannerAdapter
import levelplay.LevelPlayBannerLogger

import levelplaydi.LevelPlayBannerDi

import max.MaxBannerAdapter
import max.MaxBannerLogger

import maxdi.MaxBannerDi

import rxutil.SwitchableObservable

import ut.n_2

internal class BannerMediator(
    val initialConfig: BannerConfig,
    dependencies: BannerDependencies
) : BannerAdapter {

    /**
     * Declared before bannerAdapter, so it already exists if the invoker runs during construction.
     */
    val initSignal = vu.a_2<Unit>()
    val loadedSignal = SwitchableObservable<Unit>()
    /**
     * The adapter is chosen once from the initial config's network and is never replaced
     * afterwards.
     */
    val bannerAdapter: BannerAdapter = run {
        val adapter = when (initialConfig.network()) {
            MediatorNetwork.LevelPlay -> LevelPlayBannerAdapter(
                LevelPlayBannerDi(
                    dependencies.bidProvider,
                    LevelPlayBannerLogger(dependencies.bannerContainerFactory, "[LevelPlayAmazonBanner]"),
                    dependencies.adNetworkRegistry
                )
            )

            MediatorNetwork.Max -> MaxBannerAdapter(
                MaxBannerDi(
                    dependencies.priceFloorProvider,
                    MaxBannerLogger(dependencies.bannerContainerFactory, "[MaxAmazonBanner]"),
                    dependencies.adNetworkRegistry,
                    dependencies.priceCeiling
                )
            )
        }
        tu.a_2.h(adapter.observeInit(), BannerLazyInvoker(this))
        // Loaded events are relayed through loadedSignal, which observeLoaded returns instead of
        // the adapter's own stream.
        loadedSignal.setSource(adapter.observeLoaded())

        adapter
    }

    /**
     * Weak references keep a finished activity or container from being held alive by the mediator.
     */
    var activityRef = WeakReference<Activity?>(null)
    var containerRef =
        WeakReference<BannerContainer?>(null)

    override fun observeInit() = bannerAdapter.observeInit()

    override fun isLoaded() = bannerAdapter.isLoaded()

    override fun observeLoaded(): n_2<Unit> = loadedSignal

    @MainThread
    override fun show(activity: Activity, bannerContainer: BannerContainer) {
        activityRef.clear()
        containerRef.clear()

        activityRef = WeakReference(activity)
        containerRef = WeakReference(bannerContainer)

        // The references are stored even when the config is disabled. In that case only the show
        // call is skipped.
        if (initialConfig.isEnabled()) {
            val activity = activityRef.get() ?: return
            val bannerContainer = containerRef.get() ?: return
            bannerAdapter.show(activity, bannerContainer)
        }
    }

    override suspend fun loadAd(adData: AdLoadData, settings: BannerMediatorParams): Any? =
        bannerAdapter.loadAd(adData, settings)

    override fun isInitialized() = bannerAdapter.isInitialized()

    override fun isReady() = bannerAdapter.isReady()

    @MainThread
    override fun unregister() {
        // References are dropped before the adapter itself is unregistered.
        activityRef.clear()
        containerRef.clear()
        bannerAdapter.unregister()
    }
}
