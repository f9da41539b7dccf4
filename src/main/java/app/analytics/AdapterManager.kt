package app.analytics

import android.content.Context
import app.ads.AdsConfigProvider
import app.analytics.actions.AnalyticsActions
import app.analytics.adapter.AnalyticsService
import app.analytics.adapter.EventSubscriber
import app.analytics.basic.BasicAnalyticsAdapter
import app.analytics.callback.CallbackAnalyticsAdapter
import app.analytics.coroutines.AnalyticsScope
import app.analytics.local.LocalAnalyticsAdapter
import logging.SdkLogger
import app.analytics.push.PushAnalyticsAdapter
import app.analytics.remote.AnalyticsConfigDeserializer
import app.callbacks.ControllerCallbacks
import app.config.ConfigApi
import app.consent.AcceptedCheckLambda
import app.consent.AnalyticsConsent
import app.consent.ConsentCallbacks
import app.consent.SdkCore
import app.consentconfig.ConsentConfigProvider
import app.dispatch.DispatchLambda
import app.remoteconfig.RemoteConfigProvider
import app.rx.RxCallbacks
import session.SessionTracker
import com.lorrafen.analytics.event.AnalyticsEvent
import com.lorrafen.analytics.event.AnalyticsRawEvent
import com.lorrafen.fcm.FcmManager
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.logging.Level
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Buffers raw analytics events and turns each adapter on or off according to its own consent
 * entry.
 */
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

    val eventBuffer = vu.h<AnalyticsRawEvent>(50)
    val analyticsEvents: vu.e<AnalyticsEvent> = vu.e.w(50)
    val adapterEvents: vu.e<AnalyticsEvent> = vu.e.w(50)
    val adapterStateSubject = vu.a_2<Unit>()

    val adapterRepository = PushAnalyticsAdapter(context, fcm)
    /**
     * setOf keeps insertion order, so applyAdapterStates always visits the adapters in this order;
     * the push adapter is also held as adapterRepository.
     */
    val adapters: Set<AnalyticsService> = setOf(
        adapterRepository,
        CallbackAnalyticsAdapter(context, ControllerCallbacks(this, 1)),
        LocalAnalyticsAdapter(context),
        BasicAnalyticsAdapter(context)
    )

    val lock = ReentrantLock()
    val adapterStates = LinkedHashMap<Any, Any>()
    /**
     * Decided once at construction with the same test as isAutoEnabled; later config changes do
     * not create or clear it here.
     */
    var adapterEventsOptional: vu.e<AnalyticsEvent>? = if (analyticsConfig.isActive() && !analyticsConfig.isSuspended()) {
        vu.e.w(50)
    } else null

    /**
     * Re-evaluated on every read, unlike adapterEventsOptional.
     */
    val isAutoEnabled: Boolean
        get() = analyticsConfig.isActive() && !analyticsConfig.isSuspended()

    /**
     * Flow.catch only handles errors thrown upstream of it; an exception inside the onEach handler
     * is not caught there.
     */
    init {
        // Observe the analytics config
        configApi.asFlow(AnalyticsConfigDeserializer())
            .catch(ConfigErrorHandler(3, null))
            .onEach(ConfigUpdateHandler(this, null))
            .launchIn(AnalyticsScope.scope)

        tu.a_2.f(adsConfig.ready, ConsentCallbacks(this, 6), RxCallbacks(this, 2))

        // Runs once the adapter states have been applied and the SDK is initialized
        iu.s_2(adapterStateSubject)
            .d(analyticsConfig.initialization())
            .g(uu.a_2.b)
            .b(du.f(AnalyticsActions(this, 1)))

        // Watch the consent state changes, starting with the current state
        val consentManager = analyticsConfig.module.manager
        val acceptedChanges = eu.g(
            iu.i_2(
                iu.k_2(
                    iu.v_2(
                        consentManager.stateHolder.changes.p(Unit),
                        androidx.compose.ui.graphics.colorspace.c(ConsentCallbacks(consentManager, 0), 6)
                    ),
                    androidx.compose.ui.graphics.colorspace.d(AcceptedCheckLambda.INSTANCE, 7)
                )
            )
        ).g(uu.a_2.b)
        tu.a_2.f(
            acceptedChanges,
            tu.a_2.b_4,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h(this, 2)
        )

        tu.a_2.g(analyticsConfig.observeConsent().o(uu.a_2.b), null, DispatchLambda(this, 9), 3)

        analyticsConfig.module.manager.listener = ConsentListener(this, context)
    }
    
    override fun onEvent(event: AnalyticsRawEvent) {
        val log = SdkLogger
        // The isEnabled check skips building the message string when logging is off.
        if (log.enabled) {
            log.logger.log(Level.FINE, "${AdapterManager::class.simpleName}: onEvent($event)")
        }
        // Appends are serialized on the buffer's monitor so concurrent onEvent calls cannot
        // interleave.
        synchronized(eventBuffer) {
            eventBuffer.b(event)
        }
    }

    /**
     * Each adapter is judged only by its own service entry in the consent map. Completing
     * adapterStateSubject at the end releases the chain in init that waits for adapter states.
     */
    fun applyAdapterStates(consent: AnalyticsConsent) {
        adapters.forEach { adapter ->
            val adapterConsent = consent.getConsentMap()[adapter.service]

            // Only an explicit true grants consent; false, or a service missing from the map,
            // takes the disable branch.
            if (adapterConsent == true) {
                // Consent is applied before initialize and unpause, so the adapter is started only
                // once it holds the granted state.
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
                // An adapter that never initialized successfully and is not enabled is left alone
                // instead of being disabled.
                if (adapter.initState.get() == AnalyticsService.InitState.INIT_SUCCESS || adapter.isEnabled) {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(Level.CONFIG, "Disabling ${adapter.service} adapter")
                    }
                    adapter.disable()
                }
                // Here consent is applied after disable, the reverse of the order in the grant
                // branch.
                adapter.applyConsent(consent)
            }
        }
        adapterStateSubject.onComplete()
    }
}
