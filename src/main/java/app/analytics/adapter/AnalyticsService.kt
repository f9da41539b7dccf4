package app.analytics.adapter

import android.os.Bundle
import app.consent.AnalyticsConsent
import com.lorrafen.analytics.event.AnalyticsEvent
import com.lorrafen.analytics.event.Event
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import logging.SdkLogger
import revenue.RevenueEvent
import services.ServiceInfo

/**
 * One analytics service behind the [app.analytics.AdapterManager]: it gets events only while
 * enabled (its consent), initialized, unpaused and not blocked by the analytics config.
 */
abstract class AnalyticsService(val service: ServiceInfo) {

    enum class InitState { NOT_INITIALIZED, INIT_SUCCESS, INIT_FAILED }

    val serviceInfo: ServiceInfo
        get() = service

    val name: String
        get() = service.name

    val initState = AtomicReference(InitState.NOT_INITIALIZED)

    @Volatile
    var isEnabled = false
        private set

    @Volatile
    private var paused = true

    /** Set from the analytics config: a blocked service gets no events. */
    @Volatile
    var blocked = false

    /** The consent last applied. */
    @Volatile
    var consent: AnalyticsConsent? = null
        private set

    val isActive: Boolean
        get() = isEnabled && !paused && initState.get() == InitState.INIT_SUCCESS

    fun isBlocked(): Boolean = blocked

    fun applyConsent(consent: AnalyticsConsent) {
        this.consent = consent
    }

    /** Starts the service once; a failure leaves it INIT_FAILED and it is tried again next time. */
    fun initialize() {
        if (initState.get() == InitState.INIT_SUCCESS) return
        val state = try {
            onInitialize()
            InitState.INIT_SUCCESS
        } catch (e: Exception) {
            SdkLogger.logger.log(Level.WARNING, "$service: initialization failed", e)
            InitState.INIT_FAILED
        }
        initState.set(state)
    }

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
        paused = true
    }

    fun unpause() {
        paused = false
    }

    /** The event goes through only when the service is both listed for it and ready. */
    fun accepts(event: AnalyticsEvent): Boolean {
        val isServiceAllowed = event.info.services.contains(serviceInfo.name)
        val isReady = !isBlocked() && isActive
        if (!isReady) {
            val log = SdkLogger
            if (log.enabled) {
                log.logger.log(Level.FINE, "$serviceInfo: Skip event ${event.event.name}")
            }
        }
        return isReady && isServiceAllowed
    }

    protected open fun onInitialize() {}

    abstract fun sendEvent(event: Event, params: Bundle)

    open fun sendRevenueEvent(event: RevenueEvent, params: Bundle) = sendEvent(event, params)
}
