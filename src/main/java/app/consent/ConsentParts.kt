package app.consent

import app.consent.GdprStore.Companion.toBits
import app.consent.GdprStore.Companion.toMap
import app.consent.ads.AdsPartner
import app.consent3.EasyConsentStatus
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListConsent
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import gdpr.VendorConsentState
import kotlinx.coroutines.rx2.await
import partners.PartnersConsentInfo
import vendorlist.VendorList
import vendorlist.VendorListIds
import vendorlist.VendorListLoader

/** The GDPR (ads) choices: the vendor list they are made on, and their store. */
class AdsConsentManager(private val manager: ConsentManagerImpl) {

    /** Set by the consent controller, which owns the connection to the consent server. */
    lateinit var vendorListLoader: VendorListLoader

    val settings = VendorListIds.let { Settings(it.legIntPurposeIds, it.purposeIds) }

    class Settings(val legIntPurposeIds: Set<Int>, val consentPurposeIds: Set<Int>)

    suspend fun loadVendorList(): VendorList = vendorListLoader.load().await()

    val vendorConsentState: VendorConsentState
        get() = manager.gdprStore.run {
            VendorConsentState(
                purposeConsents.get().toMap(), purposeLegitimateInterests.get().toMap(),
                vendorConsents.get().toMap(), vendorLegitimateInterests.get().toMap(), vendorListVersion.get()
            )
        }

    val state: EasyConsentStatus
        get() = manager.privacyStore.getState()

    /** Nothing to prepare: [save] writes all the choices at once. */
    fun prepareSave() {}

    fun save(state: EasyConsentStatus, data: VendorConsentState, vendors: Map<Int, Boolean>, legIntVendors: Map<Int, Boolean>) =
        manager.saveGdpr(state, data.version, data.purposes, data.legIntPurposes, vendors, legIntVendors)
}

/** The choices on the ad partners outside the vendor list. */
class PartnersConsentManager(private val manager: ConsentManagerImpl) {

    private val partnersChoice = manager.preferences.getString("eb_consent_partners_choice", "")
    private val agapChoice = manager.preferences.getString("eb_consent_agap_choice", "")

    val partners: List<AdsPartner> = AdsPartner.values().toList()

    val stateInfo: PartnersConsentInfo
        get() = PartnersConsentInfo(partnersChoice.get().toMap(), agapChoice.get().toMap())

    fun save(state: EasyConsentStatus, data: PartnersConsentInfo) {
        partnersChoice.set(data.partners.toBits())
        agapChoice.set(data.agapPartners.toBits())
        manager.partnersStore.setState(state)
    }
}

/** The choices on the app's analytics services. */
class AnalyticsListConsentManager(private val manager: ConsentManagerImpl) {

    private val consentChoice = manager.preferences.getStringSet("eb_consent_analytics_choice", emptySet())
    private val legIntChoice = manager.preferences.getStringSet("eb_consent_analytics_leg_int", emptySet())

    val settings = Settings(AnalyticsData.analyticsList)

    class Settings(val analyticsList: List<AnalyticsData>)

    internal val stateInfo: AnalyticsListStateInfo
        get() = if (manager.analyticsStore.getState() == EasyConsentStatus.UNKNOWN) {
            AnalyticsListStateInfo.legIntOnly
        } else {
            AnalyticsListStateInfo(consentChoice.get().toChoices(), legIntChoice.get().toChoices())
        }

    fun save(state: EasyConsentStatus, consent: AnalyticsListConsent) {
        consentChoice.set(consent.consent.filterValues { it }.keys.map { it.analytics }.toSet())
        legIntChoice.set(consent.legIntConsent.filterValues { it }.keys.map { it.analytics }.toSet())
        manager.analyticsStore.setState(state)
    }

    private fun Set<String>.toChoices(): Map<AnalyticsData, Boolean> =
        AnalyticsData.values().associateWith { it.analytics in this }
}
