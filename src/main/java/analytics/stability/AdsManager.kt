package analytics.stability

import android.content.Context
import anr.StabilityConfig
import anr.StabilityConfigProvider
import app.anr.AnrInterceptor
import app.anr.AnrWatchdog
import app.storage.AdStateStore
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.logging.Level
import logging.AdLogger

/**
 * The stability module: the crash handler, the ANR watchdog (while the app is in the foreground,
 * or always when the config says so) and the ANR interceptor that kills a blocked process within
 * the daily limit. Crash and ANR times go to [adsPreferences].
 */
internal class AdsManager(context: Context, val adsPreferences: AdStateStore) {

    val deviceInfo = StabilityDeviceInfo(context)
    val settings = StabilitySettings(adsPreferences)

    @Volatile
    var config: StabilityConfig = StabilityConfigProvider.map(null)

    @Volatile
    var trackAnrInBackground = false

    @Volatile
    var anrDetector: Disposable? = null

    val anrPreDetector = AnrInterceptor(
        context,
        { config.anrKillerConfig },
        adsPreferences,
        { settings.setAnrTime(System.currentTimeMillis()) }
    )

    @Synchronized
    fun startAnrTracking() {
        if (anrDetector != null) return
        anrDetector = Observable.create(AnrWatchdog())
            .subscribeOn(Schedulers.computation())
            .subscribe { report ->
                settings.setAnrTime(System.currentTimeMillis())
                if (config.anrStackTraceEnabled && AdLogger.enabled) {
                    AdLogger.logger.log(Level.WARNING, "[Stability] ANR recorded: $report")
                }
            }
    }
}
