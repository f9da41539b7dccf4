package app.consent3

import adspartner.ConsentStorage
import app.consent.ConsentManagerImpl
import logging.ConsentLog
import dispatch.ConsentDispatcher
import app.consent3.EasyConsentStatus as ConsentStatus
import app.consent3.EasyConsentStatus as GdprConsentStatus
import gdpr.ad.ConsentStatusHolder
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import util.rx.ResultWrapper
import util.rx.handleErrors
import vendorlist.ConsentSettings
import vendorlist.VendorConsentFactory

internal class GdprConsentManager(
    consentManager: ConsentManagerImpl,
    val state: ConsentDependencies,
    val partnerInfo: ConsentStatusHolder
) {

    private val settings = ConsentSettings
    private val storage = ConsentStorage
    private val dispatcher = ConsentDispatcher

    /** Stores and applies the GDPR decision (a vendor-list migration applies through it). */
    val handler: LatResultHandler
        get() = state.handler

    /** Builds the choices on a vendor list. */
    val consentFactory = VendorConsentFactory

    /** The GDPR consent as a migration finds it (a stored privacy acceptance is applied through [handler]). */
    val consentState = GdprConsentState(state.handler)

    init {
        // Every pipeline below starts here, at construction, on the computation scheduler. With
        // switchMapSingle, a newer CMP change drops a fetch still in flight.
        val scheduler: Scheduler = Schedulers.computation()

        // An accepted consent without both stored values is requested again.
        if (state.status == GdprConsentStatus.ACCEPTED &&
            (state.adsProvider == null || state.consentTimestamp == null)
        ) {
            ConsentLog.logger.fine("Wrong consent state detected: running a fix")
            // A failed fix ends as ResultWrapper(null) and is not retried.
            state.consentRequester
                .fetch(forceRefresh = true)
                .map(ResultWrapperMapper)
                .onErrorReturn { ResultWrapper(null) }
                .doOnSuccess { ConsentLog.logger.fine("Consent fix applied: $it") }
                .subscribeOn(scheduler)
                .subscribe()
        }

        // Runs the consent request again on CMP changes, unless the ads consent is being shown.
        Observable
            .combineLatest(
                consentManager.cmp.stateChanges,
                state.consentRequester.stateChanges.hide(),
                StateSelector
            )
            .filter(NotShowAdsConsentPredicate)
            .switchMapSingle(ConsentStateFlowFactory(this))
            .handleErrors()
            .doOnNext { ConsentLog.logger.fine("GDPR consent flow result received. Triggered by CMP notification.") }
            .subscribeOn(scheduler)
            .subscribe()

        // Logs only when the update arrives while the status is ACCEPTED. Other updates are
        // dropped.
        state.events.updated
            .filter { state.status == GdprConsentStatus.ACCEPTED }
            .doOnSuccess { ConsentLog.logger.fine("Consent is obtained") }
            .subscribeOn(scheduler)
            .subscribe()

        // Waits for the first known partner consent status.
        if (partnerInfo.status == ConsentStatus.UNKNOWN) {
            // firstOrError takes the first change with a known status and then ends the
            // subscription. This is skipped when the status is already known.
            partnerInfo.statusChanges
                .filter { partnerInfo.status != ConsentStatus.UNKNOWN }
                .firstOrError()
                .doOnSuccess {
                    ConsentLog.logger.fine("Initializing consent partners on the first consent request $it")
                }
                .subscribeOn(scheduler)
                .subscribe()
        }

        // Subscribed whatever the current status is. An event seen while the status is still
        // UNKNOWN is filtered out.
        partnerInfo.events.initialized
            .filter { partnerInfo.status != ConsentStatus.UNKNOWN }
            .doOnSuccess { ConsentLog.logger.fine("Consent partners initialized: $it") }
            .subscribeOn(scheduler)
            .subscribe()
    }

}
