/*
 * Routes analytics events to four adapters and turns those adapters on or off by consent. onEvent
 * puts raw events into a buffer that takes a single subscriber. isAdapterEvent and toAdapterEvent
 * filter a raw event and resolve which services it targets. onAdapterEvent then records the event
 * in a 50-event replay and hands it to each adapter that accepts it. applyAdapterStates sets each
 * adapter from a consent map and then completes adapterStateSubject, which lets the init chain
 * start the lazy initializer once SDK initialization completes.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.ads.AdsConfigProvider
import app.analytics.adapter.AnalyticsService
import app.batch.DispatchLambda
import app.analytics.adapter.EventSubscriber
import app.analytics.basic.BasicAnalyticsAdapter
import app.analytics.callback.CallbackAnalyticsAdapter
import app.scopes.AppScopes
import app.analytics.local.LocalAnalyticsAdapter
import logging.FirebaseLogger
import logging.SdkLogger
import app.analytics.push.PushAnalyticsAdapter
import app.analytics.remote.AnalyticsConfigDeserializer
import app.config.ConfigApi
import app.consent.AcceptedCheckLambda
import app.consent.AnalyticsConsent
import app.consent.SdkCore
import crashlytics.config.ConfigMapper
import config.ConfigProvider as ConsentConfigProvider
import config.ConfigProvider as RemoteConfigProvider
import device.LazyInitializer
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.UnicastSubject
import session.SessionTracker
import com.lorrafen.analytics.event.AnalyticsEvent
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.analytics.event.Event
import com.lorrafen.fcm.FcmManager
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.logging.Level
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AdapterManager(
    context: Context,
    configApi: ConfigApi,
    val analyticsConfig: SdkCore,
    fcm: FcmManager,
    val adsConfig: AdsConfigProvider,
    val remoteConfig: RemoteConfigProvider,
    val consentConfig: ConsentConfigProvider,
    val sessionTracker: SessionTracker
) : EventSubscriber {

    /**
     * Accepts only one subscriber and holds events until it subscribes; 50 is an initial capacity
     * hint, not a limit, so pending events are not dropped.
     */
    val eventBuffer = UnicastSubject.create<AnalyticsRawEvent>(50)
    /**
     * Replays the last 50 events passed to onAdapterEvent to each new subscriber, including those
     * no adapter accepted.
     */
    val analyticsEvents: ReplaySubject<AnalyticsEvent> = ReplaySubject.createWithSize(50)
    /**
     * Filled only by the callback adapter below, stamped with delivery time rather than the raw
     * event's timestamp; keeps the last 50.
     */
    val adapterEvents: ReplaySubject<AnalyticsEvent> = ReplaySubject.createWithSize(50)
    /**
     * Carries no values; only its completion matters, which applyAdapterStates triggers and the
     * init chain waits for.
     */
    val adapterStateSubject = BehaviorSubject.create<Unit>()

    val adapterRepository = PushAnalyticsAdapter(context, fcm)
    val adapters: Set<AnalyticsService> = setOf(
        adapterRepository,
        CallbackAnalyticsAdapter(context) { event, params ->
            adapterEvents.onNext(AnalyticsEvent(event, params, AnalyticsEvent.Info(event.tags, System.currentTimeMillis())))
        },
        LocalAnalyticsAdapter(context),
        BasicAnalyticsAdapter(context)
    )

    val lock = ReentrantLock()

    /** Whether the event tracking service (ETS) has the user's consent. */
    val etsState = BehaviorSubject.createDefault(false)
    val adapterStates = LinkedHashMap<Any, Any>()
    /**
     * Fixed at construction: created only if the config was active and not suspended then, while
     * isAutoEnabled re-reads both flags on each access.
     */
    var adapterEventsOptional: ReplaySubject<AnalyticsEvent>? = if (analyticsConfig.isActive() && !analyticsConfig.isSuspended()) {
        ReplaySubject.createWithSize(50)
    } else null

    val isAutoEnabled: Boolean
        get() = analyticsConfig.isActive() && !analyticsConfig.isSuspended()

    init {
        // Observe the analytics config
        configApi.asFlow(AnalyticsConfigDeserializer())
            .catch(ConfigErrorHandler(3, null))
            .onEach(ConfigUpdateHandler(this, null))
            .launchIn(AppScopes.defaultScope)

        // On failure the error also goes to eventBuffer, ending it, so later onEvent calls are
        // ignored by the terminated subject.
        adsConfig.ready.subscribeBy(
            onError = { throwable ->
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Unable to initialize modules-analytics", throwable)
                }
                eventBuffer.onError(throwable)
            },
            onComplete = { SdkLogger.logger.log(Level.FINE, "[Analytics] Ads config ready") }
        )

        // Runs once the adapter states have been applied and the SDK is initialized
        adapterStateSubject.ignoreElements()
            .andThen(analyticsConfig.initialization())
            .subscribeOn(Schedulers.computation())
            .subscribe { LazyInitializer(this, 2).invoke() }

        // Watch the consent state changes, starting with the current state
        val consentManager = analyticsConfig.module.manager
        // startWith(Unit) checks the current state at once instead of waiting for a change;
        // firstElement completes on the first accepted state, so this logs once and drops any
        // error.
        val acceptedChanges = consentManager.stateHolder.changes.startWith(Unit)
            .map { consentManager.stateHolder.state }
            .filter { AcceptedCheckLambda(it) }
            .firstElement()
            .ignoreElement()
            .subscribeOn(Schedulers.computation())
        acceptedChanges.subscribeBy(
            onError = {},
            onComplete = { SdkLogger.logger.log(Level.FINE, "[Analytics] Terms accepted") }
        )

        analyticsConfig.observeConsent().observeOn(Schedulers.computation()).subscribeBy(onNext = { DispatchLambda(this, 9).invoke(it) })

        analyticsConfig.module.manager.listener = ConsentListener(this, context)
    }
    
    /** The services an event goes to: every one for the default tag, else those its tags name. */
    private fun servicesOf(event: Event): Set<String> =
        if (Event.TAG_DEFAULT in event.tags) adapters.map { it.name }.toSet() else event.tags

    /** Only an event that some adapter's service is named for goes on to the adapters. */
    fun isAdapterEvent(event: AnalyticsRawEvent): Boolean = adapters.any { it.name in servicesOf(event.event) }

    /**
     * The info holds the resolved services, so a default-tagged event lists all four adapter
     * names, and it keeps the raw event's own timestamp.
     */
    fun toAdapterEvent(event: AnalyticsRawEvent): AnalyticsEvent =
        AnalyticsEvent(event.event, Bundle(event.event.params), AnalyticsEvent.Info(servicesOf(event.event), event.timestamp))

    /** Each adapter that is listed for the event and ready gets it. */
    fun onAdapterEvent(event: AnalyticsEvent) {
        // Recorded before filtering, so the replay keeps events even when no adapter accepts them.
        analyticsEvents.onNext(event)
        adapters.filter { it.accepts(event) }.forEach { DispatchLambda(it, 8).invoke(event) }
    }

    override fun onEvent(event: AnalyticsRawEvent) {
        val log = SdkLogger
        if (log.enabled) {
            log.logger.log(Level.FINE, "${AdapterManager::class.simpleName}: onEvent($event)")
        }
        // The crash log gets each event's name while the config's crashlytics analytics logs are on.
        if (ConfigMapper.buildConfig(remoteConfig.config).isAnalyticsLogsEnabled()) FirebaseLogger.log(event.event.name)
        // Subject emissions must not overlap; the lock serializes onEvent calls made from
        // different threads.
        synchronized(eventBuffer) {
            eventBuffer.onNext(event)
        }
    }

    /**
     * A missing or false entry for the adapter's service takes the disable path. A granted adapter
     * gets consent before initialize and is re-enabled if needed before unpausing. A refused
     * adapter is disabled only if it initialized successfully or is enabled, and consent is
     * applied after that.
     */
    fun applyAdapterStates(consent: AnalyticsConsent) {
        adapters.forEach { adapter ->
            val adapterConsent = consent.consentMap[adapter.service]

            if (adapterConsent == true) {
                adapter.applyConsent(consent)
                adapter.initialize()
                if (!adapter.isEnabled) {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(Level.CONFIG, "Re-enabling ${adapter.service} adapter")
                    }
                    adapter.enable()
                }
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.FINE, "Unpause ${adapter.name}")
                }
                adapter.unpause()
            } else {
                if (adapter.initState.get() == AnalyticsService.InitState.INIT_SUCCESS || adapter.isEnabled) {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(Level.CONFIG, "Disabling ${adapter.service} adapter")
                    }
                    adapter.disable()
                }
                adapter.applyConsent(consent)
            }
        }
        // Only the first call has an effect: it releases the init chain; later calls leave the
        // subject completed.
        adapterStateSubject.onComplete()
    }
}
