/*
 * Handles single-argument callbacks for several unrelated owners in one function class, choosing
 * the callback by functionIndex. Each index expects a specific type for both the stored outer
 * object and the incoming value. The callbacks cover saved-ad bookkeeping, WebView wrapping, GDPR
 * consent migration, string forwarding, impression revenue accounting, and batch and clean-up
 * logging. Index 1 returns a new object; every other index returns Unit.
 */
package analytics.stability

import android.webkit.WebView
import app.analytics.events.BatchEventController as BatchSender
import batch.EventCleaner
import impression.ImpressionData
import consent.ConsentMigrator
import app.consent3.EasyConsentStatus as ConsentState
import logging.ConsentLog
import event.AdEvent
import impression.ImpressionBiEventSender
import java.util.logging.Level
import option.Option
import option.Some
import playable.WebViewDisposable
import receiver.StringReceiver
import logging.AdLogger
import vendorlist.VendorListConverter
import vendorlist.VendorList as VendorListData

/**
 * Single-argument callbacks of several owners, selected by [functionIndex].
 */
class LambdaDispatcher(private val outer: Any, private val functionIndex: Int) :
    Function1<Any?, Any> {

    /**
     * Each branch casts outer and value to the types its index expects, so a mismatched pairing
     * throws ClassCastException. Any index other than 0 to 5 falls through to the clean-up logging
     * branch.
     */
    override fun invoke(value: Any?): Any {
        when (functionIndex) {
            0 -> {
                val adsEvent = value as AdEvent
                val ins = outer as AdsManager
                // An event without impression data removes the stored ad of its type; an event
                // with impression data is saved.
                if (adsEvent.impressionData() == null) {
                    ins.adsPreferences.removeAd(adsEvent.type)
                } else {
                    ins.adsPreferences.saveAd(adsEvent)
                }
            }

            // Only this branch returns something other than Unit, and it ignores value.
            1 -> return WebViewDisposable(outer as WebView)

            2 -> {
                val vendorListOption = value as Option<*>
                val ins = outer as ConsentMigrator
                // Migration acts only when GDPR consent is already ACCEPTED; any other status
                // leaves consent unchanged.
                if (ins.gdprManager.consentStatus() == ConsentState.ACCEPTED) {
                    val log = ConsentLog
                    if (log.enabled) {
                        log.logger.log(
                            Level.CONFIG,
                            "[ConsentMigrate] gdpr accepted detected with has vendorListData=" +
                                    (vendorListOption is Some<*>)
                        )
                    }
                    // Re-applies ACCEPTED, passing the vendor list and its converted form when the
                    // Option is Some and null for both otherwise. Partners are mapped from the
                    // current GDPR settings.
                    ins.gdprManager.updateConsent(
                        ConsentState.ACCEPTED,
                        (vendorListOption as? Some<*>)?.value as VendorListData?,
                        ((vendorListOption as? Some<*>)?.value as VendorListData?)?.let {
                            VendorListConverter.convert(it, true, true, true, true)
                        },
                        ins.partnerMapper.map(ins.gdprManager.settings.partners),
                    )
                }
            }

            3 -> StringReceiver.receive(outer as StringReceiver, value as String, false)

            4 -> {
                val impression = value as ImpressionData
                val sender = outer as ImpressionBiEventSender
                val isLogEnabled = sender.logEnabled
                // Revenue is divided by 1000.0 wherever it is logged or summed; for example, 2500
                // becomes 2.5.
                val revenue = impression.revenue
                if (isLogEnabled) {
                    val log = AdLogger
                    if (log.enabled) {
                        log.logger.log(
                            Level.INFO,
                            "[REVENUE_NIMPRESSION] impression revenue " + revenue / 1000.0
                        )
                    }
                }
                val settings = sender.settings
                // The count is incremented before it is read back, so the logged impression total
                // includes this impression.
                settings.setImpressionCount(settings.getImpressionCount() + 1)
                val impressionCount = settings.getImpressionCount()
                // This adds to the stored running total; for example, a stored 1.0 plus a revenue
                // of 500 gives 1.5.
                val totalRevenue = revenue / 1000.0 + settings.getTotalRevenue().get()
                settings.getTotalRevenue().set(totalRevenue)
                if (isLogEnabled) {
                    val log = AdLogger
                    if (log.enabled) {
                        log.logger.log(
                            Level.INFO,
                            "[REVENUE_NIMPRESSION] Revenue from last event: $totalRevenue. Total impressions: $impressionCount"
                        )
                    }
                }
                // This runs after both counters are updated, so it sees this impression's count
                // and revenue.
                ImpressionBiEventSender.sendIfNeeded(sender)
            }

            5 -> {
                // This is a nullable cast, so a null value is logged as null instead of throwing.
                val isAvailable = value as Boolean?
                val log = (outer as BatchSender).logger
                if (log.enabled) {
                    log.logger.log(
                        Level.INFO,
                        "[BATCH] Server availability change received, isAvailable: $isAvailable"
                    )
                }
            }

            else -> {
                // This is a nullable cast, so a null count is logged as null.
                val count = value as Int?
                val log = (outer as EventCleaner).logger
                if (log.enabled) {
                    log.logger.log(
                        Level.INFO,
                        "[CLEAN] Outdated events clean up finished, deleted: $count"
                    )
                }
            }
        }
        // Every branch reaches this line except index 1, which returns early.
        return Unit
    }
}
