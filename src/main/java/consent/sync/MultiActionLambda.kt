/*
 * A single function object that switches on an integer kind to act on an untyped target: reading a
 * CCPA state, reporting an ANR, checking whether consent should be asked, or gating an analytics
 * event. The caller must pair each kind with a target and argument of the matching type, since
 * every branch casts and throws ClassCastException otherwise.
 */
package consent.sync

import analytics.AnalyticsService
import logging.SdkLogger
import android.util.Log
import logging.AdLogger
import app.anr.AnrReport
import app.anr.detector.AnrListener
import app.consent.ConsentManagerImpl
import app.consent.status.ConsentStatus
import app.consent3.EasyConsentStatus
import com.lorrafen.analytics.event.AnalyticsEvent
import java.util.logging.Level

/** Runs one of several callbacks on [target], chosen by [kind]. */
class MultiActionLambda(
    val target: Any,
    val kind: Int
): (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Ignores p1 and returns the CCPA state read through the controller's services.
        0 -> (target as SyncController).sdkServices.ccpaSource.ccpaState
        1 -> {
            // Logs at SEVERE only when AdLogger is enabled, but always forwards the report to the
            // listener, then returns Unit.
            val report = p1 as AnrReport
            val log = AdLogger
            val level = Level.SEVERE
            if (log.enabled) {
                log.logger.log(level, "ANR Detected: $report")
            }
            (target as AnrListener).onAnr(report)
            Unit
        }
        // Because && binds tighter than ||, this is true when all three unknown or natural-flow
        // checks hold, or when the cold launch check's current value is false.
        2 -> (target as ConsentManagerImpl).run { privacyConsent.value == ConsentStatus.UNKNOWN && privacyConsent.isNaturalFlow && privacyStore.value == EasyConsentStatus.UNKNOWN || coldLaunchCheckPassed.currentValue() == false }
        else -> {
            val event = p1 as AnalyticsEvent
            val service = target as AnalyticsService
            val isServiceAllowed = event.info.services.contains(service.serviceInfo.name)
            val isReady = !service.isBlocked() && service.isActive
            val serviceInfo = service.serviceInfo
            if (!isServiceAllowed) {
                Log.w("AnalyticsDisabled", "$serviceInfo: event disabled $event")
            }
            if (!isReady) {
                val log = SdkLogger
                val level = Level.WARNING
                if (log.enabled) {
                    log.logger.log(level, "$serviceInfo: Skip event $event")
                }
            }
            isReady && isServiceAllowed
        }
    }
}
