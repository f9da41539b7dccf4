/*
 * Picks one banner network adapter from the initial config's network and forwards every
 * BannerAdapter call to it. The adapter is built once, at construction. When its scope completes,
 * initSignal fires, and its adStateFlow is fed through loadedSignal, which callers see as
 * adStateFlow. show keeps the activity and container only through weak references and draws only
 * while the config is enabled, and unregister clears both references before unregistering the
 * adapter.
 */
package ads.banner

import impression.ImpressionId as AdLoadData

import android.app.Activity

import androidx.annotation.MainThread

import banner.BannerHost as BannerContainer

import bannerconfig.BannerConfig

import com.lorrafen.ads.MediatorType as MediatorNetwork

import java.lang.ref.WeakReference

import app.ironsource.banner.LevelPlayBannerMediatorManager as LevelPlayBannerAdapter
import app.ironsource.banner.BannerAdConfigProvider as LevelPlayBannerLogger

import levelplaydi.LevelPlayBannerDi

import max.MaxBannerAdapter
import app.ironsource.banner.BannerAdConfigProvider as MaxBannerLogger

import maxdi.MaxBannerDi

import rxutil.SwitchableObservable

import io.reactivex.Observable as n_2
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.subscribeBy

internal class BannerMediator(
    val initialConfig: BannerConfig,
    dependencies: BannerDependencies
) : BannerAdapter {

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after
     * initialization still receives the Unit emitted on scope completion.
     */
    val initSignal = BehaviorSubject.create<Unit>()
    val loadedSignal = SwitchableObservable<Unit>()
    val bannerAdapter: BannerAdapter = run {
        val adapter = when (initialConfig.network()) {
            // MediatorPriorityLow builds the LevelPlay adapter and MediatorPriorityHigh the Max
            // adapter; both get the shared registry and a tagged logger.
            MediatorNetwork.MediatorPriorityLow -> LevelPlayBannerAdapter(
                LevelPlayBannerDi(
                    dependencies.bidProvider,
                    LevelPlayBannerLogger(dependencies.bannerContainerFactory, "[LevelPlayAmazonBanner]"),
                    dependencies.adNetworkRegistry
                )
            )

            MediatorNetwork.MediatorPriorityHigh -> MaxBannerAdapter(
                MaxBannerDi(
                    dependencies.priceFloorProvider,
                    MaxBannerLogger(dependencies.bannerContainerFactory, "[MaxAmazonBanner]"),
                    dependencies.adNetworkRegistry,
                    dependencies.priceCeiling
                )
            )
        }
        // Only completion of the adapter's scope, not its values, emits on initSignal, through
        // BannerLazyInvoker casting its receiver back to this mediator.
        adapter.scope.subscribeBy(onComplete = { BannerLazyInvoker(this)() })
        loadedSignal.setSource(adapter.adStateFlow)

        adapter
    }

    /**
     * Weak references, so the mediator does not keep the last shown activity or container alive;
     * both start out empty.
     */
    var activityRef = WeakReference<Activity?>(null)
    var containerRef =
        WeakReference<BannerContainer?>(null)

    override val scope get() = bannerAdapter.scope

    override fun isLoaded() = bannerAdapter.isLoaded()

    override val adStateFlow: n_2<Unit> get() = loadedSignal

    @MainThread
    override fun show(activity: Activity, bannerContainer: BannerContainer) {
        // Old references are cleared and replaced before the enabled check, so new ones are stored
        // even when the config is disabled and nothing is shown.
        activityRef.clear()
        containerRef.clear()

        activityRef = WeakReference(activity)
        containerRef = WeakReference(bannerContainer)

        if (initialConfig.isEnabled()) {
            val activity = activityRef.get() ?: return
            val bannerContainer = containerRef.get() ?: return
            bannerAdapter.show(activity, bannerContainer)
        }
    }

    override suspend fun loadAd(adData: AdLoadData, settings: BannerMediatorParams): Any? =
        bannerAdapter.loadAd(adData, settings)

    override val isInitialized get() = bannerAdapter.isInitialized

    override val isReady get() = bannerAdapter.isReady

    @MainThread
    override fun unregister() {
        activityRef.clear()
        containerRef.clear()
        bannerAdapter.unregister()
    }
}
