package tracker

import analytics.ets.config.EtsConfigManagerImpl
import android.content.Context
import app.analytics.AdapterManager
import app.analytics.Analytics
import app.analytics.events.BatchEventController
import app.ads.AdsConfigProvider
import app.consent.SdkCore
import com.lorrafen.fcm.FcmManager
import app.storage.AdsPreferences
import spenttime.SpentTimeTracker
import time.Clock
import app.scopes.AppScopes.workScope as ConfigScope
import config.ConfigFactory
import config.ConfigProvider
import deserializer.EtsConfigDeserializer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import wi.AppStateTracker
import wi.Sdk
import logging.SdkLogger
import com.google.gson.GsonBuilder
import com.lorrafen.web.utils.DeviceInfoSerializer
import device.DeviceDetails
import network.EventTracker
import java.util.WeakHashMap

/**
 * The analytics of the app: every event sent through [Analytics] goes to the [AdapterManager],
 * which hands it to the services the user allows; the event tracking service (ETS) keeps it and
 * sends it in batches to the tracking server, as the "ets" section of the remote config says.
 */
object AnalyticsTracker {

    private val controllers = WeakHashMap<Context, BatchEventController>()
    private val managers = WeakHashMap<Context, AdapterManager>()
    private val spentTimeTrackers = WeakHashMap<Context, SpentTimeTracker>()

    /** The controller created last. */
    @Volatile
    var controller: BatchEventController? = null
        private set

    /**
     * Starts the service at app start, off the main thread, with the app's config; a batch is also
     * sent each time the app goes to the background.
     */
    @JvmStatic
    fun start(context: Context) {
        val app = context.applicationContext
        val provider = ConfigFactory.init(app)
        val appState = Sdk.init(app).appState()
        val manager = adapterManager(app, provider)
        synchronized(this) {
            spentTimeTrackers.getOrPut(app) { SpentTimeTracker(Sdk.get().sessionTracker(), AdsPreferences(app, Clock()), Clock()) }
        }
        ConfigScope.launch {
            val controller = init(app, provider)
            manager.etsState.subscribe(controller::onConsentChanged)
            appState.observe(true)
                .onEach { controller.onForegroundChanged(it == AppStateTracker.FOREGROUND) }
                .launchIn(ConfigScope)
        }
    }

    /** Once per application (after Sdk.init): the analytics module, subscribed to [Analytics]. */
    @JvmStatic
    fun adapterManager(context: Context, configProvider: ConfigProvider): AdapterManager = synchronized(this) {
        val app = context.applicationContext
        managers[app] ?: AdapterManager(
            app,
            configProvider,
            SdkCore(),
            FcmManager.holder.getInstance(app),
            AdsConfigProvider,
            configProvider,
            configProvider,
            Sdk.get().sessionTracker()
        ).also {
            Analytics.subscribe(it)
            managers[app] = it
        }
    }

    /**
     * Once per application (after Sdk.init), off the main thread: the ETS config is awaited for up to
     * one second.
     */
    @JvmStatic
    fun init(context: Context, configProvider: ConfigProvider): BatchEventController = synchronized(this) {
        controllers[context.applicationContext] ?: run {
            val etsConfig = EtsConfigManagerImpl(configProvider, EtsConfigDeserializer(), SdkLogger)
            val tracker = EventTracker(context.applicationContext, null)
            val gson = GsonBuilder()
                .registerTypeAdapter(DeviceDetails::class.java, DeviceInfoSerializer(tracker.deviceInfo))
                .create()
            val deviceInfo = { gson.toJsonTree(tracker.deviceInfo) }
            BatchEventController(tracker, tracker.store, deviceInfo) { etsConfig.config }.also {
                it.startTimer()
                controllers[context.applicationContext] = it
                controller = it
            }
        }
    }
}
