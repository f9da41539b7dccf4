/*
 * Packs many unrelated one-argument callbacks into one Lambda class. The type code picks a branch,
 * and that branch casts captured and the argument to the classes it expects. Branches cover batch
 * triggers, action chaining, state updates, exception wrapping, config change checks, debounced
 * merging, event dispatch and consent handling. Every branch returns a value, Unit where only side
 * effects matter, so one instance can serve as an Rx function or as a consumer.
 */
package app.batch

import actions.ActionQueue
import actions.ActionTask
import actions.QueuedAction
import app.analytics.AdapterManager as AnalyticsController
import revenue.RevenueEvent
import logging.SdkLogger
import app.analytics.adapter.AnalyticsService
import services.ServiceInfo as ServiceType
import androidx.compose.ui.graphics.colorspace.d
import app.analytics.events.BatchEventController
import app.consent.AnalyticsConsent
import com.lorrafen.analytics.event.AnalyticsEvent
import configtracking.ConfigWatcher
import featureconfig.FeatureConfig
import featurestate.FeatureState
import identity.EuidStore
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.functions.Functions
import rxoperators.LeadingObservable
import rxoperators.TrailingObservable
import syncactions.SyncAction
import syncactions.SyncActionQueue
import java.lang.reflect.Constructor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Lambda

/**
 * One-argument function that runs one of several callbacks, selected by [type],
 * against the [captured] object.
 */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val type: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (type) {
            0 -> {
                val timer = captured as BatchTimer
                // Calls sender first and onFlush second on every trigger.
                timer.sender.invoke()
                timer.onFlush.invoke()
                Unit
            }
            1 -> {
                val action = value as QueuedAction
                val completable = (captured as ActionQueue).completable
                // Wraps the action in an ActionTask tagged 0 and chains it after the queue's
                // completable. The chained result is returned, not subscribed here.
                val task = ActionTask(action, 0)
                completable.andThen(d(task, 6))
            }
            2 -> {
                val active = (value as FeatureConfig).isActive()
                (captured as FeatureState).active = active
                Unit
            }
            3 -> {
                val action = value as SyncAction
                val completable = (captured as SyncActionQueue).completable
                // Uses the same chaining as type 1, but with task tag 1 and d variant 8.
                val task = ActionTask(action, 1)
                completable.andThen(d(task, 8))
            }
            4 -> {
                val e = value as Throwable
                runCatching {
                    // Builds an exception of the captured constructor's class from the original
                    // message and sets the original as its cause. Any reflection or initCause
                    // failure yields null.
                    val exception = (captured as Constructor<*>).newInstance(e.message) as Throwable
                    exception.initCause(e)
                    exception
                }.getOrNull()
            }
            5 -> {
                val euid = value as String
                (captured as EuidStore).euid = euid
                Unit
            }
            6 -> {
                val config = value as FeatureConfig
                val watcher = captured as ConfigWatcher
                // Returns true on the first check, when nothing is applied yet. After that it is
                // true only if the enabled flag differs from the watcher's current config.
                if (watcher.applied == null) true else watcher.config.isEnabled() != config.isEnabled()
            }
            7 -> {
                val shared = value as Observable<*>
                // Merges the leading stream with the trailing stream debounced by 100 units of the
                // captured TimeUnit. maxConcurrency 2 lets both run at once.
                Observable.fromArray<ObservableSource<*>>(
                    LeadingObservable(shared),
                    TrailingObservable(shared).debounce(100L, captured as TimeUnit)
                ).flatMap(Functions.identity(), 2)
            }
            8 -> {
                val analyticsEvent = value as AnalyticsEvent
                val logger = SdkLogger
                val service = captured as AnalyticsService
                if (logger.enabled) {
                    logger.logger.log(
                        Level.FINE,
                        "Sending event ${analyticsEvent.event.name} to ${service.name}"
                    )
                }
                val event = analyticsEvent.event
                val params = analyticsEvent.params
                // Revenue events go to sendRevenueEvent and all others to sendEvent, with the same
                // params.
                if (event is RevenueEvent) {
                    service.sendRevenueEvent(event, params)
                } else {
                    service.sendEvent(event, params)
                }
                Unit
            }
            9 -> {
                val consent = value as AnalyticsConsent
                val controller = captured as AnalyticsController
                // Holding the lock makes the ETS update and the adapter state changes happen
                // together, not interleaved with other holders of the lock.
                controller.lock.withLock {
                    val logger = SdkLogger
                    if (logger.enabled) {
                        logger.logger.log(Level.CONFIG, "Analytics consent acquired: $consent")
                    }
                    // A missing or null ETS entry emits false; only an explicit true counts.
                    controller.etsState.onNext(consent.consentMap[ServiceType.ETS] == true)
                    controller.applyAdapterStates(consent)
                }
                Unit
            }
            else -> {
                // Any other type code ends up here and only logs.
                val logger = (captured as BatchEventController).logger
                if (logger.enabled) {
                    logger.logger.log(Level.INFO, "[BATCH] Timer trigger")
                }
                Unit
            }
        }
    }
}
