package consent

import app.consent.ConsentManagerImpl
import app.consent.ads.AdsPartner
import app.consent3.EasyConsentStatus
import gdpr.VendorConsentState
import logging.ConsentLog
import partners.PartnersConsentInfo
import vendorlist.VendorList

/**
 * Carries an accepted GDPR consent over to a newly loaded vendor list: the choices are written
 * again for the new list, the ad partners included.
 */
class ConsentMigrator(manager: ConsentManagerImpl) {

    val gdprManager = GdprManager(manager)
    val partnerMapper = PartnerMapper

    /** The stored GDPR decision and the partners it covers. */
    class GdprManager(private val manager: ConsentManagerImpl) {

        val settings: Settings
            get() = Settings(manager.partnersConsentManager.partners)

        class Settings(val partners: List<AdsPartner>)

        fun consentStatus(): EasyConsentStatus = manager.privacyStore.getState()

        /** Without [choices] (no vendor list) the stored vendor choices stay; the status and partners are written. */
        fun updateConsent(
            status: EasyConsentStatus,
            vendorList: VendorList?,
            choices: VendorConsentState?,
            partners: PartnersConsentInfo,
        ) {
            if (choices != null) {
                manager.saveGdpr(
                    status, choices.version, choices.purposes, choices.legIntPurposes, choices.vendors, choices.legIntVendors
                )
            } else {
                manager.privacyStore.setState(status)
            }
            manager.partnersConsentManager.save(status, partners)
            ConsentLog.logger.fine("[ConsentMigrate] consent $status written for vendor list ${vendorList?.version}")
        }
    }

    /** The partners as accepted choices, by partner id and by their additional-consent id. */
    object PartnerMapper {
        fun map(partners: List<AdsPartner>): PartnersConsentInfo =
            PartnersConsentInfo(
                partners.associate { it.id to true },
                partners.mapNotNull { it.agapId }.associateWith { true },
            )
    }
}
