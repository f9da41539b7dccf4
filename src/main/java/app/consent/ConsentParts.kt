package app.consent

import app.consent.GdprStore.Companion.toBits
import app.consent.GdprStore.Companion.toMap
import app.consent.ads.AdsPartner
import app.consent3.EasyConsentStatus
import app.consent3.LatResultHandler
import com.f2prateek.rx.preferences2.Preference
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListConsent
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import consentdata.ConsentDetails
import gdpr.VendorConsentState
import gdpr.ad.ConsentStatusHolder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.await
import partners.PartnersConsentInfo
import vendorlist.ConsentBits
import vendorlist.VendorList
import vendorlist.VendorListIds
import vendorlist.VendorListInfo
import vendorlist.VendorListLoader

/**
 * The GDPR (ads) choices: the vendor list they are made on, and their store; the stored
 * limit-ad-tracking flag that the ads and analytics consents read.
 */
class AdsConsentManager(private val manager: ConsentManagerImpl) : LatResultHandler {

    /** Set by the consent controller, which owns the connection to the consent server. */
    lateinit var vendorListLoader: VendorListLoader

    override val settings = VendorListIds.let {
        Settings(it.legIntPurposeIds, it.purposeIds, manager.preferences.getInteger("eb_consent_lat_enabled", 0))
    }

    class Settings(
        val legIntPurposeIds: Set<Int>,
        val consentPurposeIds: Set<Int>,
        private val latEnabled: Preference<Int>,
    ) : LatResultHandler.Settings {
        override fun latEnabledPreference(): Preference<Int> = latEnabled
    }

    /** The stored limit-ad-tracking flag: ads are not personalised, and under CCPA no analytics service gets events. */
    val isLatEnabled: Boolean
        get() = settings.latEnabledPreference().get() == 1

    /** Emits when the flag was stored anew: the consents that read it are built again. */
    val latChanges: PublishSubject<Unit> = PublishSubject.create()

    override fun refresh() = latChanges.onNext(Unit)

    override fun currentStatus(): EasyConsentStatus = state

    /**
     * The stored choices, or null when none were stored. The store keeps no specification version:
     * the choices are made on the lists of [VendorListIds] (TCF 2.2, specification 3).
     */
    override fun vendorListInfo(): VendorListInfo? = manager.gdprStore.takeIf { it.vendorListVersion.isSet() }?.run {
        VendorListInfo(
            3, vendorListVersion.get(), purposeConsents.get().toConsentBits(), purposeLegitimateInterests.get().toConsentBits(),
            vendorConsents.get().toConsentBits(), vendorLegitimateInterests.get().toConsentBits()
        )
    }

    /** Stores the decision, with its choices when given (the server's details are not kept). */
    override fun applyConsent(status: EasyConsentStatus, vendors: VendorList?, vendorStateInfo: VendorListInfo?, consentData: ConsentDetails?) {
        val info = vendorStateInfo ?: return manager.privacyStore.setState(status)
        manager.saveGdpr(
            status, info.vendorListVersion, info.purposes.toString().toMap(), info.legIntPurposes.toString().toMap(),
            info.vendorConsents.toString().toMap(), info.legIntVendors.toString().toMap()
        )
    }

    private fun String.toConsentBits() = ConsentBits(length).also { bits -> forEachIndexed { i, c -> if (c == '1') bits[i + 1] = true } }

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

/** The choices on the ad partners outside the vendor list, and their status that the GDPR consent manager waits on. */
class PartnersConsentManager(private val manager: ConsentManagerImpl) : ConsentStatusHolder {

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

    override val status: EasyConsentStatus
        get() = manager.partnersStore.getState()

    override val statusChanges: Observable<EasyConsentStatus>
        get() = manager.partnersStore.changes.map { status }

    override val events = object : ConsentStatusHolder.Events {
        /** The first decision on the partners: the stored one, or the next one made. */
        override val initialized: Single<EasyConsentStatus>
            get() = statusChanges.startWith(status).filter { it != EasyConsentStatus.UNKNOWN }.firstOrError()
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
