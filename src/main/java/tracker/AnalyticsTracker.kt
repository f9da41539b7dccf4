package tracker

import analytics.ets.config.EtsConfigManagerImpl
import android.content.Context
import app.analytics.Analytics
import app.analytics.events.BatchEventController
import app.scopes.AppScopes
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

/**
 * The event tracking service (ETS) of the app: every event sent through [Analytics] is kept and
 * sent in batches to the tracking server, as the "ets" section of the remote config says.
 */
object AnalyticsTracker {

    @Volatile
    var controller: BatchEventController? = null
        private set

    /**
     * Starts the service at app start, off the main thread, with the app's config; a batch is also
     * sent each time the app goes to the background.
     */
    @JvmStatic
    fun start(context: Context) {
        val appState = Sdk.init(context).appState()
        AppScopes.workScope.launch {
            val controller = init(context, ConfigFactory.init(context))
            appState.observe(false)
                .onEach { controller.onForegroundChanged(it == AppStateTracker.FOREGROUND) }
                .launchIn(AppScopes.defaultScope)
        }
    }

    /** Once per application, off the main thread: the ETS config is awaited for up to one second. */
    @JvmStatic
    fun init(context: Context, configProvider: ConfigProvider): BatchEventController = synchronized(this) {
        controller?.takeIf { it.tracker.context === context.applicationContext } ?: run {
            controller?.let { Analytics.unsubscribe(it) }
            val etsConfig = EtsConfigManagerImpl(configProvider, EtsConfigDeserializer(), SdkLogger)
            Sdk.init(context)
            val tracker = EventTracker(context.applicationContext, null)
            val gson = GsonBuilder()
                .registerTypeAdapter(DeviceDetails::class.java, DeviceInfoSerializer(tracker.deviceInfo))
                .create()
            val deviceInfo = { gson.toJsonTree(tracker.deviceInfo) }
            BatchEventController(tracker, tracker.store, deviceInfo) { etsConfig.config }.also {
                Analytics.subscribe(it)
                it.startTimer()
                controller = it
            }
        }
    }
}
