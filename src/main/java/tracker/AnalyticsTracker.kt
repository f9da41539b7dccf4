package tracker

import analytics.ets.config.EtsConfigManagerImpl
import android.content.Context
import app.analytics.Analytics
import app.analytics.events.BatchEventController
import config.ConfigProvider
import deserializer.EtsConfigDeserializer
import logging.SdkLogger
import network.EventStore

/**
 * The event tracking service (ETS) of the app: every event sent through [Analytics] is kept and
 * sent in batches to the tracking server, as the "ets" section of the remote config says.
 */
object AnalyticsTracker {

    @Volatile
    var controller: BatchEventController? = null
        private set

    /** Call once, off the main thread: the ETS config is awaited for up to one second. */
    @JvmStatic
    fun init(context: Context, configProvider: ConfigProvider): BatchEventController = synchronized(this) {
        controller ?: run {
            val etsConfig = EtsConfigManagerImpl(configProvider, EtsConfigDeserializer(), SdkLogger)
            val tracker = BaseTracker(context.applicationContext, null)
            BatchEventController(tracker, EventStore(), { null }) { etsConfig.config }.also {
                Analytics.subscribe(it)
                it.startTimer()
                controller = it
            }
        }
    }
}
