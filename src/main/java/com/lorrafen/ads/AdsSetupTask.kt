/*
 * Builds and wires the ad module's runtime objects when run as an RxJava Action, taking every
 * shared service from ads.dependencies(). One DaoAdapter instance goes to the dao source, the
 * app-state source, PackageInfoProvider, ShowTaskQueueRepository and the final controller
 * delegate. Three flows are started in AppScopes.workScope before the controllers are built. After
 * that, an app-version change is reported, and the assembled AnalyticsControllerDelegate is
 * installed on ads before initState is set to 2.
 */
package com.lorrafen.ads

import advertising.AdvertisingInitializer
import advertising.PreferredAvailableServersRepository
import bidding.FbBiddingControllerFactory
import bonanza.RateBonanzaController
import com.lorrafen.ads.analytics.AnalyticsControllerImpl
import com.lorrafen.analytics.event.Event
import app.scopes.AppScopes
import controller.AnalyticsControllerDelegate
import dao.AppStatePolicy
import dao.AppStateSource
import dao.DaoAdapter
import dao.DaoSource
import dao.FirstSessionTimeout
import impressioncount.ImpressionCounter
import impressions.ImpressionsRepository
import latency.AdReceiveLatencyRepository
import max.MaxCustomData
import max.SessionFactory
import packageinfo.PackageInfoProvider
import packageinfo.ShowTaskQueueRepository
import personal.PersonalInitializer
import startup.StartupLibrariesConfigSource
import startup.WebsiteInitializer
import time.Clock
import app.ext.getVersionName
import io.reactivex.functions.Action
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AdsSetupTask(@JvmField val ads: AdsManagerImpl) : Action {
    override fun run() {
        // apply makes ads the receiver, so the analyticsController and initState assignments at
        // the end set properties of ads itself.
        ads.apply {
            val application = dependencies().application
            val connectionManager = dependencies().connectionManager
            val clock = dependencies().clock
            val analytics = dependencies().analytics
            val applicationTracker = dependencies().applicationTracker
            val activityTracker = dependencies().activityTracker
            val sessionTracker = dependencies().sessionTracker
            val propertiesProvider = dependencies().propertiesProvider
            val settings = dependencies().settings
            val configManager = dependencies().configManager
            val userIdProvider = dependencies().userIdProvider
            // toList copies the proxy's current values, so RateBonanzaController and
            // SessionFactory share one snapshot and do not see providers added after this point.
            val adControllerInfoProviders = adControllerInfoProviderProxy.values.toList()

            val contentResolver = application.contentResolver
            // Gets a new Clock of its own, unlike RateBonanzaController and SessionFactory, which
            // take the clock from dependencies.
            val adReceiveLatencyRepo = AdReceiveLatencyRepository(
                applicationTracker,
                contentResolver,
                Clock()
            )
            val impressionsRepo = ImpressionsRepository(
                sessionTracker, settings,
                ImpressionCounter()
            )
            // The only DaoAdapter built here; every component below that takes one gets this same
            // instance.
            val daoAdapter = DaoAdapter()

            val firstSessionFlow = applicationTracker.observe(true)
            val firstSessionTimeout = FirstSessionTimeout(firstSessionFlow)

            val sourceFlow = DaoSource(daoAdapter)
            // Each value from the first-session timeout flow is handed to the DaoSource, but
            // nothing runs until launchIn starts collecting.
            val daoRepoFlow = firstSessionTimeout.onEach(sourceFlow)
            AppScopes.defaultScope
            val ioScope = AppScopes.workScope
            // The dao pair and the app-state pair below both go to launchIn with
            // AppScopes.workScope, as does the startup pair.
            daoRepoFlow.launchIn(ioScope)

            val appStateFlow = activityTracker.observeActivities(102)
            val appStateRepoWithPolicy = AppStatePolicy(appStateFlow)
            val appStateRepoSource = AppStateSource(daoAdapter)
            appStateRepoWithPolicy.onEach(appStateRepoSource).launchIn(ioScope)

            val personalInitializer = PersonalInitializer(application)
            val advertisingInitializer = AdvertisingInitializer(application)
            val analyticsConfig = configManager.getConfig().analyticsConfig
            val websiteInitializer = WebsiteInitializer()
            // Set to an empty map before the properties flow is attached; this same instance then
            // goes to both StartupLibrariesConfigSource and RateBonanzaController.
            websiteInitializer.values = emptyMap()
            val startupLibrariesConfigRepo = propertiesProvider.asFlow()
            val startupLibrariesConfigRepoSource = StartupLibrariesConfigSource(websiteInitializer)
            val startupLibrariesConfigRepoWithSource = startupLibrariesConfigRepo.onEach(startupLibrariesConfigRepoSource)
            AppScopes.defaultScope
            startupLibrariesConfigRepoWithSource.launchIn(AppScopes.workScope)

            val packageInfoProvider = PackageInfoProvider(daoAdapter)
            val preferredAvailableServersRepo = PreferredAvailableServersRepository(application)

            val rateBonanzaController = RateBonanzaController(
                advertisingInitializer,
                analyticsConfig,
                websiteInitializer,
                personalInitializer,
                sessionTracker,
                packageInfoProvider,
                activityTracker,
                adControllerInfoProviders,
                settings,
                clock,
                preferredAvailableServersRepo
            )
            val showTaskQueueRepo = ShowTaskQueueRepository(daoAdapter)
            val maxCustomData = MaxCustomData(
                showTaskQueueRepo,
                personalInitializer,
                userIdProvider
            )
            val sessionFactory = SessionFactory(
                connectionManager,
                applicationTracker,
                adControllerInfoProviders,
                settings,
                maxCustomData,
                clock,
                userIdProvider
            )
            val fbBiddingControllerFactory = FbBiddingControllerFactory()

            // The event is sent before lastAppVersion is overwritten, so the old value is still
            // available to report.
            val savedVersion = settings.lastAppVersion
            val currentVersion = application.getVersionName()
            if (savedVersion != currentVersion) {
                // No event when nothing was stored yet and the session is the first one
                val session = sessionTracker.session
                // Example: a stored value of null in the first session (id equal to firstId) sends
                // nothing, while a stored "1.0" with the installed version "1.1" sends an event
                // whatever the session.
                val isSessionStart = savedVersion == null && session.id == session.firstId
                if (!isSessionStart) {
                    // A missing stored version seen outside the first session is reported as an
                    // empty old_app_version.
                    val oldAppVersion = savedVersion ?: ""
                    val event = Event.Builder("ad_app_update")
                    // addParam takes the value first and the parameter name second.
                    event.addParam(oldAppVersion, "old_app_version")
                    event.addParam(currentVersion, "app_version")
                    analytics.send(event.build())
                }
                // Runs whether or not an event was sent, so a first-session install is stored and
                // is not reported on a later run.
                settings.lastAppVersion = currentVersion
            }

            val controller = AnalyticsControllerDelegate(
                adReceiveLatencyRepo,
                impressionsRepo,
                fbBiddingControllerFactory,
                daoAdapter,
                rateBonanzaController,
                sessionFactory
            )
            analyticsController = AnalyticsControllerImpl(controller)
            // initState changes only after analyticsController is assigned, so by the time it
            // reads 2 the controller is already in place.
            initState = 2
        }
    }
}
