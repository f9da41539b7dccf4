package wj

import analytics.stability.AdsManager
import analytics.stability.AnrTrackingStopper
import analytics.stability.FilteredFlow
import analytics.stability.HandlerInstaller
import analytics.stability.StabilityStateCollector
import android.content.Context
import android.os.Handler
import anr.StabilityConfigProvider
import app.scopes.AppScopes.workScope as ConfigScope
import app.storage.AdsPreferences
import config.ConfigFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import time.Clock
import wi.Sdk

/**
 * The stability module as the app and Unity see it. [init] (at app start) installs the crash
 * handler, follows the stability config and tracks ANRs while the app is in the foreground.
 */
class StabilityComponent private constructor(private val context: Context) {

    internal val manager = AdsManager(context, AdsPreferences(context, Clock()))

    class DiskMemory(val bytes: Long)

    init {
        HandlerInstaller(manager).run()
        val collector = StabilityStateCollector(manager)
        ConfigFactory.init(context).configFlow(StabilityConfigProvider)
            .onEach {
                collector(it)
                if (it.anrKillerConfig.isEnabled) startAnrPreDetection()
            }
            .launchIn(ConfigScope)
        val stopper = AnrTrackingStopper(manager)
        FilteredFlow(Sdk.init(context).appState().observe(true), manager)
            .onEach { stopper(it) }
            .launchIn(ConfigScope)
    }

    /** Free bytes of the data partition. */
    fun availableDiskMemory(): DiskMemory = DiskMemory(manager.deviceInfo.availableDisk().available)

    /** Milliseconds since the last ANR, -1 when none was recorded (as AdsPlugin answers). */
    fun lastAnrTimeInterval(): Long = interval(manager.settings.lastAnrTime())

    /** Milliseconds since the last crash, -1 when none was recorded (as AdsPlugin answers). */
    fun lastCrashTimeInterval(): Long = interval(manager.settings.lastCrashTime())

    private fun interval(time: Long): Long =
        if (time <= 0L) -1L else System.currentTimeMillis() - time

    private var preDetectionStarted = false

    /** Starts the interceptor's main-thread checks, once. */
    @Synchronized
    private fun startAnrPreDetection() {
        if (preDetectionStarted) return
        preDetectionStarted = true
        val interceptor = manager.anrPreDetector
        (interceptor.watchdogHandler.value as Handler).post(interceptor.checkTask.value as Runnable)
    }

    companion object {
        @Volatile
        private var component: StabilityComponent? = null

        /** Creates the component for this application, once. */
        @JvmStatic
        @Synchronized
        fun init(context: Context): StabilityComponent =
            component?.takeIf { it.context === context.applicationContext }
                ?: StabilityComponent(context.applicationContext).also { component = it }

        @JvmStatic
        fun instance(): StabilityComponent = checkNotNull(component) { "StabilityComponent.init(context) was not called" }
    }
}
