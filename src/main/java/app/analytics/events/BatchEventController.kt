package app.analytics.events

import analytics.ets.config.EtsConfig
import app.analytics.adapter.EventSubscriber
import app.batch.BatchTimer
import app.batch.DispatchLambda
import app.callbacks.ActionLambda
import app.server.RequestFactory
import com.google.gson.JsonElement
import com.lorrafen.analytics.event.AnalyticsRawEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import logging.SdkLogger
import network.EventStore
import tracker.BaseTracker

/**
 * Keeps the sent events in the tracker's store and sends them in batches: when the store holds
 * [EtsConfig.batchThresholdCount] events, every [EtsConfig.batchTimeThresholdSeconds] and when the
 * app goes to the background. One batch is sent at a time ([started]).
 */
class BatchEventController(
    val tracker: BaseTracker,
    val store: EventStore,
    /** The device details sent with each batch, when the ETS config asks for them. */
    val deviceInfo: () -> JsonElement?,
    private val etsConfig: () -> EtsConfig,
) : EventSubscriber {

    val logger = SdkLogger
    val started = AtomicBoolean(false)
    /**
     * While false, [ActionLambda] kind 8 starts the next batch after "no more events to send". It
     * stays true here: [start] sends at once, so on an empty store that would repeat without end.
     */
    val foregroundFlag = AtomicBoolean(true)
    val requestFactory = RequestFactory()
    private var timer: BatchTimer? = null

    val config: EtsConfig
        get() = etsConfig()

    override fun onEvent(event: AnalyticsRawEvent) {
        val config = config
        if (!config.isEnabled) return
        store.add(event.event.name, event.event.params, event.timestamp)
        if (store.size >= config.batchThresholdCount) {
            log(Level.INFO, "[BATCH] Count trigger")
            start()
        }
    }

    /** Sends a batch every batchTimeThresholdSeconds from now on: [DispatchLambda] kind 0 ticks the [BatchTimer]. */
    fun startTimer() {
        timer?.queue?.clear()
        val seconds = config.batchTimeThresholdSeconds
        val batchTimer = BatchTimer(TimeUnit.SECONDS.toMillis(seconds), onFlush = { DispatchLambda(this, 10).invoke(null) }, sender = ::start)
        batchTimer.queue.add(
            Observable.interval(seconds, seconds, TimeUnit.SECONDS, Schedulers.io())
                .subscribe { DispatchLambda(batchTimer, 0).invoke(it) }
        )
        timer = batchTimer
    }

    /** Whether the user allows the ETS: without it no batch is sent. */
    @Volatile
    var hasConsent = false
        private set

    fun onConsentChanged(hasConsent: Boolean) {
        log(Level.INFO, "[BATCH] Consent state change received, hasConsent: $hasConsent")
        this.hasConsent = hasConsent
    }

    /** The app went to the background or came back. */
    fun onForegroundChanged(foreground: Boolean) {
        if (!foreground) {
            log(Level.INFO, "[BATCH] Background trigger")
            start()
        }
    }

    /** Sends the next batch unless one is being sent. */
    fun start() {
        if (!started.compareAndSet(false, true)) return
        Single.fromCallable(BatchSendCall(this))
            .subscribeOn(Schedulers.io())
            .subscribe({ ActionLambda(this, 8).invoke(it) }) { error ->
                log(Level.SEVERE, "[BATCH] Batch send failed: ${error.message}")
                started.set(false)
            }
    }

    private fun log(level: Level, message: String) {
        if (logger.enabled) {
            logger.logger.log(level, message)
        }
    }
}
