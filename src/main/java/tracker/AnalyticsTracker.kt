package tracker

import analytics.ets.config.EtsConfigManagerImpl
import android.content.Context
import app.analytics.Analytics
import app.analytics.events.BatchEventController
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
 * The event tracking service (ETS) of the app: every event sent through [Analytics] is kept and
 * sent in batches to the tracking server, as the "ets" section of the remote config says.
 */
object AnalyticsTracker {

    private val controllers = WeakHashMap<Context, BatchEventController>()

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
        ConfigScope.launch {
            val controller = init(app, provider)
            appState.observe(true)
                .onEach { controller.onForegroundChanged(it == AppStateTracker.FOREGROUND) }
                .launchIn(ConfigScope)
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
                Analytics.subscribe(it)
                it.startTimer()
                controllers[context.applicationContext] = it
                controller = it
            }
        }
    }
}
