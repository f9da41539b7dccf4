/*
 * Single-argument callback whose branch is picked by kind, with the receiver and argument cast to
 * the types that branch expects, so a mismatch fails with ClassCastException. Kinds 0 and 7 and
 * the fallback return a value, and the others return Unit. Any kind outside 0 to 8 runs the
 * fallback.
 */
package app.consent

import logging.AdLogger
import adunits.AdUnitController
import logging.SdkLogger
import app.analytics.events.BatchEventController
import app.analytics.events.BatchEventStore
import app.analytics.events.LoadEventCallable
import device.DeviceDetails
import geo.RegionApi
import handlers.EventHandler
import io.ktor.utils.io.a_2
import java.util.logging.Level
import kotlin.jvm.internal.m0
import kotlinx.serialization.json.JsonElement
import app.analytics.AdapterManager
import okhttp3.Response
import wrappers.HandlerAdapter

/** Merged single-argument lambda; [kind] selects the body that runs. */
class DispatchLambda(
    val receiver: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 ignores the argument and returns the GDPR store's current state.
                return (receiver as ConsentManagerImpl).gdprStore.currentState()
            }
            1 -> {
                (receiver as a_2).c(arg as Throwable)
                return Unit
            }
            // Kind 2 assigns the argument to adjustId as is, null included.
            2 -> {
                (receiver as DeviceDetails).adjustId = arg as String?
                return Unit
            }
            // Kind 3 appends the argument to the list, keeping duplicates.
            3 -> {
                (receiver as java.util.ArrayList<String>).add(arg as String)
                return Unit
            }
            4 -> {
                val adapter = receiver as AdUnitController
                val impl = adapter
                // Only while the current config is active: the stored banner impression count goes
                // up by one (4 becomes 5), the last-active timestamp is set to now, and the
                // current config is then passed back to applyConfig.
                if (impl.currentConfig().isActive()) {
                    val snap = impl.settings
                    val n = snap.getBannerAdUnitSwitchImpressions2() + 1
                    val log = AdLogger
                    if (log.enabled) {
                        log.logger.log(Level.FINE, "[AdUnitController] impressions count incremented: $n")
                    }
                    snap.setBannerAdUnitLastActiveTimestamp(java.lang.System.currentTimeMillis())
                    snap.setBannerAdUnitSwitchImpressions(n)
                    impl.applyConfig(impl.currentConfig())
                }
                return Unit
            }
            5 -> {
                (receiver as m0<JsonElement>).b = arg as JsonElement
                return Unit
            }
            // The failure is logged only when logging is enabled, but the throwable always reaches
            // the event buffer.
            6 -> {
                val throwable = arg as Throwable
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Unable to initialize modules-analytics", throwable)
                }
                (receiver as AdapterManager).eventBuffer.onError(throwable)
                return Unit
            }
            7 -> {
                // use closes the response after parsing, even when parseResponse throws.
                return ((arg as Response).use receiver@{ return@receiver (receiver as RegionApi).parseResponse(it) })
            }
            8 -> {
                // Kind 8 only logs the received value, which may be null.
                val hasConsent = arg as Boolean?
                val logger = (receiver as BatchEventController).logger
                if (logger.isEnabled) {
                    logger.delegate.log(Level.INFO, "[BATCH] Consent state change received, hasConsent: $hasConsent")
                }
                return Unit
            }
            else -> {
                // The fallback reads the argument as an event id and returns the result of ju.g,
                // built from a load task and handlers for this store and id.
                val eventId = arg as Long
                val store = receiver as BatchEventStore
                val scheduled = ju.k_2(LoadEventCallable(store, eventId)).h(uu.a_2.c)
                val eventCallback = com.google.android.exoplayer2.analytics.e(5, store, eventId)
                val wrapped = ju.o_2(scheduled, eventCallback, null)
                val handler = HandlerAdapter(EventHandler(1, store, eventId), 3)
                return ju.g(wrapped, handler)
            }
        }
    }
}
