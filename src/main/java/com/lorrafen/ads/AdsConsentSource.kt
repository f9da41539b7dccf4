package com.lorrafen.ads

import android.content.Context
import app.consent.ConsentAds
import app.consent.ConsentManagerImpl
import app.consent.ConsentStatus
import app.consent3.EasyConsentStatus
import ccpastate.CcpaState
import consent.ConsentController
import geo.Region
import io.reactivex.Observable

/**
 * The consent that the ad networks get, from the app's consent module: now, and again at each
 * change of the stored consent or of the CCPA choice.
 */
internal object AdsConsentSource {

    fun statuses(context: Context): Observable<ConsentStatus> {
        val manager = ConsentController.init(context).consentManager
        return Observable.combineLatest(
            manager.changes().startWith(Unit),
            manager.ccpaStates
        ) { _, ccpa -> build(manager, ccpa) }
    }

    /**
     * GDPR applies in the EU, CCPA in California. Under GDPR a network may personalise once the
     * user accepted the ads consent, and not when they rejected it; none may where ad tracking is
     * limited (the stored flag).
     */
    private fun build(manager: ConsentManagerImpl, ccpa: CcpaState): ConsentStatus {
        val region = manager.regionProvider.region
        val gdprState = manager.privacyStore.getState()
        val accepted = gdprState == EasyConsentStatus.ACCEPTED
        return ConsentAds(
            latEnabled = manager.gdprConsentManager.isLatEnabled,
            region = region,
            ccpaApplies = region == Region.US_CA,
            ccpaConsentState = ccpa,
            ccpaString = null,
            gdprApplies = region == Region.EU,
            gdprConsentState = gdprState,
            tcfString = null,
            gppString = null,
            gppSid = null,
            gdprBoolPartnersConsent = AdNetwork.values().associate { it.networkName to accepted },
            gdprIabPartnersConsent = emptyMap(),
            consentOverride = false
        )
    }
}
