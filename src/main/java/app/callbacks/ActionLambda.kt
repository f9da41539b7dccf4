/*
 * Packs several unrelated one-argument callbacks into one class. caseIndex picks the branch, and
 * target is cast to the type that branch needs, so a mismatched target or p1 fails with
 * ClassCastException. Most branches run a side effect and return Unit. Case 3 returns a stream,
 * and the fallback branch returns a throwable that may have been rewrapped.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import app.analytics.EventSender
import app.analytics.events.BatchEventController
import app.billing.BillingConnection
import billingaction.BillingAction
import app.anr.analyticsTracker
import app.consent.ConsentManagerImpl
import app.consent3.GdprConsentManager
import app.consentreason.ConsentReasonManager
import java.io.Closeable as ResourceHandle
import logging.ConsentLog
import app.network.RequestData
import app.network.SocketTimeoutError
import app.playable.PlayableCampaignInfo
import app.vendorlist.VendorListRepository
import app.vendorlist.dto.VendorListDto
import com.lorrafen.analytics.event.Event
import java.net.SocketTimeoutException
import java.util.logging.Level
import kotlin.jvm.internal.Lambda

// Single-argument callback whose behaviour is selected by caseIndex; target is the captured receiver.
class ActionLambda(val target: Any?, val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Tags the intent with the campaign id taken from the captured PlayableCampaignInfo.
            0 -> {
                val i = p1 as Intent
                i.putExtra("campaign_id", (target as PlayableCampaignInfo).id)
                return Unit
            }
            // Ignores p1 and sends a gdpr_lat_state_changed event. Common parameters are filled
            // into the builder before build, so they are part of the sent event.
            1 -> {
                val target = target as ConsentManagerImpl
                val analyticsLogger = target.analyticsTracker
                val eventBuilder = Event.Builder("gdpr_lat_state_changed")
                analyticsLogger.commonParams.fillParams(eventBuilder)
                val event = eventBuilder.build()
                EventSender.send(event)
                return Unit
            }
            // Copies every entry of the captured Bundle into the intent's extras.
            2 -> {
                val i = p1 as Intent
                i.putExtras(target as Bundle)
                return Unit
            }
            // Returns the flatMap of the connection's clientFlowable with executeOn, so the caller
            // gets a stream rather than Unit.
            3 -> {
                val action = p1 as BillingAction<*>
                return (target as BillingConnection).clientFlowable.flatMap(action::executeOn)
            }
            // The config log line is written only when ConsentLog is enabled, but the consent
            // state change happens either way.
            4 -> {
                val target = target as GdprConsentManager
                val log = ConsentLog
                if (log.enabled) {
                    log.logger.log(Level.CONFIG, "[ConsentMigrate] privacy accepted detected")
                }
                target.consentState.onPrivacyAccepted()
                return Unit
            }
            // p1 is raw vendor-list JSON. It is parsed with the repository's Gson, mapped for
            // language en, then saved together with the raw string.
            5 -> {
                val data = p1 as String
                val target = target as VendorListRepository
                val vendorList = target.gson.fromJson(data, VendorListDto::class.java)
                val vendorListMap = target.mapper.map("en", vendorList)
                target.saveVendorList(vendorListMap, "en", data)
                val log = ConsentLog
                if (log.enabled) {
                    log.logger.log(Level.CONFIG, "[VendorList] embedded vendor list is loaded from assets")
                }
                return Unit
            }
            6 -> {
                (target as ResourceHandle).close()
                return Unit
            }
            7 -> {
                (target as ConsentReasonManager).updateConsentReason()
                return Unit
            }
            // p1 is a batch send result code, read here from the log messages: 0 sent, 1 no AdId,
            // 2 no connection, 4 server error, 5 nothing left, 6 disabled. Any other value, null
            // included, only clears started.
            8 -> {
                val res = p1 as Int?
                val target = target as BatchEventController
                // Cleared before any branch, so started is false whether or not start() runs
                // again.
                target.started.set(false)
                val logger = target.logger
                when (res) {
                    0 -> {
                        if (logger.isEnabled) {
                            logger.delegate.log(Level.INFO, "[BATCH] Batch sent successfully, start next iteration")
                        }
                        target.start()
                    }
                    1 -> if (logger.isEnabled) {
                        logger.delegate.log(Level.SEVERE, "[BATCH] Batch send is skipped, AdId is missing, waiting")
                    }
                    2 -> if (logger.isEnabled) {
                        logger.delegate.log(Level.INFO, "[BATCH] Batch send is skipped, connection not available")
                    }
                    // Restarts at once only when requestFactory reports the server available;
                    // otherwise it just logs and waits.
                    4 -> {
                        if (target.requestFactory.isServerAvailable()) {
                            if (logger.isEnabled) {
                                logger.delegate.log(Level.INFO, "[BATCH] Error on batch send, server error, but server already available, start next iteration")
                            }
                            target.start()
                        } else {
                            if (logger.isEnabled) {
                                logger.delegate.log(Level.INFO, "[BATCH] Error on batch send, server error, waiting")
                            }
                        }
                    }
                    5 -> {
                        if (logger.isEnabled) {
                            logger.delegate.log(Level.INFO, "[BATCH] Batch send is skipped, no more events to send")
                        }
                        // With nothing left to send, a new iteration starts only while
                        // foregroundFlag is false.
                        if (!target.foregroundFlag.get()) {
                            target.start()
                        }
                    }
                    6 -> if (logger.isEnabled) {
                        logger.delegate.log(Level.WARNING, "[BATCH] Batch send is skipped, disabled")
                    }
                }
                return Unit
            }
            else -> {
                // Fallback for any other caseIndex. p1 is an error, possibly null, which is
                // returned unchanged unless its innermost cause is a socket timeout.
                var throwable: Throwable? = p1 as Throwable?
                // Walk down to the innermost cause.
                var rootCause: Throwable? = throwable
                while (rootCause?.cause != null) {
                    rootCause = rootCause?.cause
                }
                // For example, a wrapper around a SocketTimeoutException whose request has no
                // timeoutConfig becomes a SocketTimeoutError with socket_timeout=unknown in its
                // message, and the original throwable is passed along with that message.
                if (rootCause is SocketTimeoutException) {
                    val request = target as RequestData
                    val timeoutConfig = request.timeoutConfig()
                    val message = "Socket timeout has expired [url=${request.url}, socket_timeout=${timeoutConfig?.socketTimeoutMillis ?: "unknown"}] ms"
                    throwable = SocketTimeoutError(message, throwable)
                }
                return throwable
            }
        }
    }
}
