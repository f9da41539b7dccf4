/*
 * Builds the app's consent and sync object graph in one constructor pass. It creates a Gson
 * instance with a custom SyncRequest serializer, loads a SettingsContainer and migrates it, then
 * hands the container's separate settings objects to the stores, trackers, loaders and gates that
 * need them. Single instances of TimeProvider, TrackerSource, ConsentStore and DataSink are passed
 * to several consumers, so they all work on the same objects. The providers from ServiceWiring are
 * merged into two CompositeDataSource sets: a smaller one for ConsentManager and a larger one for
 * the sync path. Only five results are kept as properties.
 */
package app.di

import app.activitytracker.ActivityTracker

import aggregation.ProviderAggregator

import analytics.Analytics

import android.content.Context
import android.content.IntentFilter

import apptracking.ApplicationTracker

import broadcast.BroadcastSource

import collect.SyncDataCollector

import com.lorrafen.consent2.sync.dto.SyncRequest
import com.lorrafen.consent2.sync.dto.SyncRequestSerializer
import com.google.gson.GsonBuilder

import config.ConfigObserver
import config.ConfigSource

import connection.ConnectionManager

import consent.Consent
import consent.ConsentManager

import datasource.CompositeDataSource
import datasource.DataSource

import device.DeviceDetails

import environment.Environment

import events.EventRecorder

import gate.SyncGate

import helpers.GateHelper

import iu.v_2

import limits.EventLimiter

import logging.ConsentLogger

import migration.SettingsMigration

import provider.Provider

import remote.ConfigApi
import remote.ConfigLoader

import session.SessionTracker

import settings.SettingsContainer

import sink.DataSink

import state.StateReader

import store.ConsentStore

import sync.SyncApi
import sync.SyncManager

import timing.TimeProvider

import tracking.ConnectionStateProvider
import tracking.TrackerSource

import ut.n_2

class AppComponents(
    context: Context,
    consent: Consent,
    connectionManager: ConnectionManager,
    analytics: Analytics,
    applicationTracker: ApplicationTracker,
    activityTracker: ActivityTracker,
    sessionTracker: SessionTracker,
    deviceDetails: DeviceDetails
) {
    /**
     * The same ConsentStore is handed on as appStateTracker to ServiceWiring, ConfigSource,
     * ConsentManager and SyncManager.
     */
    val consentStore: ConsentStore
    /**
     * Also reused as clock, so every consumer of either name shares this one instance.
     */
    val trackerSource: TrackerSource
    val wiring: ServiceWiring
    val sessionManager: ConsentManager
    val logger: ConsentLogger

    init {
        // Holds the Environment object itself, not an instance.
        val gssApiManager = Environment
        val disposer = TimeProvider()
        // serializeNulls writes null fields as JSON null instead of dropping them. The same gson
        // instance goes to both SettingsContainer and SyncApi, so both use the custom SyncRequest
        // serializer.
        val gson = GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(SyncRequest::class.java, SyncRequestSerializer())
            .create()
        val build = SettingsContainer(context, gson)
        val consentSync = SettingsMigration(context, build)
        // migrate runs before any settings object is read from build. Reading them first could
        // give consumers values from before the migration.
        consentSync.migrate()
        val notificationManager = build.consentStoreSettings
        // The consent store settings are passed as the second argument, under the local name
        // notificationManager.
        consentStore = ConsentStore(applicationTracker, notificationManager, analytics)
        val state = ConnectionStateProvider(context, connectionManager)
        val placementId = build.trackingSettings
        val replacements = build.mainPreference
        // Alias only: every later appStateTracker argument is the ConsentStore built above.
        val appStateTracker = consentStore
        trackerSource = TrackerSource(sessionTracker, placementId, replacements, analytics, state)
        val vastXml = IntentFilter("android.intent.action.LOCALE_CHANGED")
        // Listens only for the LOCALE_CHANGED broadcast action. The resulting localeChanges value
        // is passed to v_2 and not used elsewhere.
        val localeChanges = n_2.h(BroadcastSource(context, vastXml)).u(vt.a_2.a())
        val onConfigChanged = IntentIgnoringHandler
        // Kind 0 makes DelegateWrapper.apply forward each Intent to IntentIgnoringHandler, which
        // returns Unit.
        val localeMapper = DelegateWrapper(onConfigChanged, 0)
        val degree = v_2(localeChanges, localeMapper)
        val trackingApi = ConfigApi(context, connectionManager)
        val provider = build.localePreference
        val vmapXml = build.mainPreference
        val activityStateTracker = build.eventSettings
        // ConfigLoader takes degree, the locale, main and event settings, and the shared
        // trackerSource.
        val vastRequestBuilderFactory = ConfigLoader(degree, provider, vmapXml, activityStateTracker, context, trackerSource, trackingApi)
        val placementsRequest = StateReader(build.statePreference)
        val buildConfigListener = EventLimiter(build.limitSettings)
        val swipeConfig = DataSink(build.sinkSettings, disposer)
        // ConfigSource depends on both the ConfigLoader and the StateReader, so both must be built
        // first.
        val interactivityTracker = ConfigSource(build.mainPreference, build.localePreference, disposer, trackerSource, appStateTracker, vastRequestBuilderFactory, placementsRequest)
        val consentRepository = Provider(build.providerSettings, trackerSource, disposer)
        val eventTimeStore = EventRecorder(build.eventSettings, disposer, trackerSource, swipeConfig, buildConfigListener)
        val provider2 = build.gateSettings
        val gateHelper = GateHelper(context, provider2)
        // gateSettings is shared by GateHelper and SyncGate. SyncGate also reads events through
        // eventTimeStore.
        val adapter = SyncGate(disposer, provider2, build.mainPreference, gateHelper, eventTimeStore, placementsRequest)
        wiring = ServiceWiring(appStateTracker, trackerSource, swipeConfig, interactivityTracker, consentRepository, adapter)
        // These five sources leave out reporter and settingsProvider. Reporter is given to
        // ProviderAggregator separately, and fetcher is passed there a second time.
        val threadPool = setOf<DataSource>(wiring.fetcher, wiring.sender, wiring.mapper, wiring.scheduler, wiring.storage)
        val maxVolume = CompositeDataSource(threadPool)
        val volume = ProviderAggregator(maxVolume, wiring.reporter, wiring.fetcher)
        val context2 = build.consentSettings
        val clock = trackerSource
        sessionManager = ConsentManager(
            context2,
            volume,
            analytics,
            swipeConfig,
            interactivityTracker,
            consentRepository,
            eventTimeStore,
            adapter,
            clock,
            appStateTracker,
            sessionTracker,
            activityTracker,
            consent,
            connectionManager
        )
        val activityHandler = SyncApi(context, connectionManager, gson)
        // Seven sources: the earlier five plus reporter and settingsProvider, wrapped in a
        // separate CompositeDataSource.
        val networkManager = setOf<DataSource>(wiring.fetcher, wiring.sender, wiring.reporter, wiring.mapper, wiring.scheduler, wiring.storage, wiring.settingsProvider)
        val connectivityManager = CompositeDataSource(networkManager)
        val activityListener = SyncDataCollector(connectivityManager)
        // Constructed for their side effects; the instances are not kept.
        SyncManager(build.syncSettings, build.mainPreference, appStateTracker, clock, sessionManager, sessionTracker, analytics, deviceDetails, activityHandler, activityListener)
        // Needs sessionManager, so it must come after ConsentManager is built.
        ConfigObserver(sessionManager, interactivityTracker, eventTimeStore)
        // Built last; it depends only on context.
        logger = ConsentLogger(context)
    }
}
