package app.consent.adprefs

import app.consent.agap.AgapPartner
import app.consent.ads.AdsPartner
import app.consent.purposes.ConsentMap
import app.consent.purposes.PurposesConsent
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import com.lorrafen.consent2.agreement.gdpr.vendorlist.VendorData
import gdpr.VendorConsentState
import partners.PartnersConsentInfo
import resources.ResourceProvider
import vendorlist.VendorList

/**
 * The choices being made on the ad preferences, partners and purpose pages, shared by them while
 * the consent activity is open: filled from the stored consent by [init], saved by the ad
 * preferences page, then [reset].
 */
class VendorRepository {

    var isInitialized = false
        private set

    var version = 0
        private set

    var vendors: List<VendorData> = emptyList()
        private set

    /** Purposes that ask for consent, and those that partners may rest on legitimate interest. */
    var consentIds: Set<Int> = emptySet()
        private set
    var legIntIds: Set<Int> = emptySet()
        private set

    private var purposes = PurposesConsent()
    private var legInt = PurposesConsent()
    private var vendorConsent = PurposesConsent()
    private var vendorLegInt = PurposesConsent()
    private var partners: List<AdsPartner> = emptyList()
    private var partnersChoice = PurposesConsent()
    private var agapPartners: List<AgapPartner> = emptyList()
    private var agapChoice = PurposesConsent()
    private var analyticsList: List<AnalyticsData> = emptyList()
    private var analytics = ConsentMap<AnalyticsData>()
    private var analyticsLegInt = ConsentMap<AnalyticsData>()

    /** The choices as they were stored, to tell whether any changed. */
    var initialVendorsConsent = PurposesConsent()
        private set
    var initialAnalyticsConsent = ConsentMap<AnalyticsData>()
        private set
    var initialPartnersConsent = PartnersConsentInfo(emptyMap(), emptyMap())
        private set
    private var initialPurposes = PurposesConsent()
    private var initialLegInt = PurposesConsent()
    private var initialVendorLegInt = PurposesConsent()
    private var initialAnalyticsLegInt = ConsentMap<AnalyticsData>()

    /** Set while a page is changing several choices at once. */
    var isBusy = false

    /** When the choices were last changed. */
    var lastUpdated = 0L
        private set

    /** Whether any choice differs from the stored one; setting false takes the stored ones back. */
    var hasChanges: Boolean
        get() = initialVendorsConsent != vendorConsent || initialAnalyticsConsent != analytics ||
            initialPartnersConsent != partnersConsentData() || initialPurposes != purposes || initialLegInt != legInt ||
            initialVendorLegInt != vendorLegInt || initialAnalyticsLegInt != analyticsLegInt
        set(value) {
            if (!value) revert()
        }

    internal fun init(
        legIntPurposeIds: Set<Int>,
        vendorList: VendorList,
        vendorConsentState: VendorConsentState,
        consentPurposeIds: Set<Int>,
        partners: List<AdsPartner>,
        partnersConsentInfo: PartnersConsentInfo,
        analyticsList: List<AnalyticsData>,
        analyticsListStateInfo: AnalyticsListStateInfo,
        isUnknown: Boolean,
        resourceProvider: ResourceProvider,
    ) {
        version = vendorList.version
        vendors = vendorList.vendors
        consentIds = consentPurposeIds.filter { id -> vendorList.purposes.any { it.id == id } }.toSet()
        legIntIds = legIntPurposeIds.filter { id -> vendorList.purposes.any { it.id == id } }.toSet()
        this.partners = partners
        agapPartners = vendorList.agapPartners
        this.analyticsList = analyticsList
        // Never asked: nothing is consented, and legitimate interest stands until objected to.
        initialPurposes = PurposesConsent(if (isUnknown) emptyMap() else vendorConsentState.purposes)
        initialLegInt = PurposesConsent(if (isUnknown) legIntIds.associateWith { true } else vendorConsentState.legIntPurposes)
        initialVendorsConsent = PurposesConsent(if (isUnknown) emptyMap() else vendorConsentState.vendors)
        val legIntVendors = if (isUnknown) vendors.filter { it.legIntPurposes.isNotEmpty() }.associate { it.id to true } else vendorConsentState.legIntVendors
        initialVendorLegInt = PurposesConsent(legIntVendors)
        initialPartnersConsent = partnersConsentInfo
        initialAnalyticsConsent = ConsentMap(analyticsListStateInfo.purposesConsent)
        initialAnalyticsLegInt = ConsentMap(analyticsListStateInfo.legIntConsent)
        revert()
        isInitialized = true
    }

    /** Takes the stored choices back. */
    private fun revert() {
        purposes = PurposesConsent(initialPurposes.toMap())
        legInt = PurposesConsent(initialLegInt.toMap())
        vendorConsent = PurposesConsent(initialVendorsConsent.toMap())
        vendorLegInt = PurposesConsent(initialVendorLegInt.toMap())
        partnersChoice = PurposesConsent(initialPartnersConsent.partners)
        agapChoice = PurposesConsent(initialPartnersConsent.agapPartners)
        analytics = ConsentMap(initialAnalyticsConsent.toMap())
        analyticsLegInt = ConsentMap(initialAnalyticsLegInt.toMap())
    }

    /** Forgets the choices; the next page fills them again. */
    fun reset() {
        isInitialized = false
        isBusy = false
    }

    fun purposesConsent(): PurposesConsent = purposes.also { touch() }
    fun legIntConsent(): PurposesConsent = legInt.also { touch() }
    fun vendorsConsent(): PurposesConsent = vendorConsent.also { touch() }
    fun vendorLegIntConsent(): PurposesConsent = vendorLegInt.also { touch() }
    fun partnersConsent(): PurposesConsent = partnersChoice.also { touch() }
    fun agapPartnerConsents(): PurposesConsent = agapChoice.also { touch() }
    fun analyticsConsent(): ConsentMap<AnalyticsData> = analytics.also { touch() }
    fun analyticsLegIntConsent(): ConsentMap<AnalyticsData> = analyticsLegInt.also { touch() }

    private fun touch() {
        lastUpdated = System.currentTimeMillis()
    }

    fun partners(): List<AdsPartner> = partners
    fun agapPartners(): List<AgapPartner> = agapPartners
    fun analyticsList(): List<AnalyticsData> = analyticsList

    /** The analytics services that ask for consent, and those that rest on legitimate interest. */
    fun consentAnalytics(): List<AnalyticsData> = analyticsList.filter { it.purposes.isNotEmpty() }
    fun legIntAnalyticsList(): List<AnalyticsData> = analyticsList.filter { it.legIntPurposes.isNotEmpty() }

    /** The vendors that ask for consent for at least one purpose. */
    fun consentVendorIds(): List<Int> = vendors.filter { it.purposes.isNotEmpty() }.map { it.id }

    /** Vendor id to the id of the same partner on the additional consent list. */
    fun iabAgapIds(): Map<Int, Int> = vendors.mapNotNull { v -> v.agapId?.let { v.id to it } }.toMap()

    /** Whether a change of the analytics choices waits for the next start (Firebase reads them once). */
    fun analyticsHeaderState(): Boolean = analytics[AnalyticsData.FIREBASE] != initialAnalyticsConsent[AnalyticsData.FIREBASE]

    fun partnersConsentData(): PartnersConsentInfo = PartnersConsentInfo(partnersChoice.toMap(), agapChoice.toMap())

    /** The purposes' choices as they are saved. */
    val consentData: VendorConsentState
        get() = vendorConsentState()

    fun vendorConsentState(): VendorConsentState =
        VendorConsentState(purposes.toMap(), legInt.toMap(), vendorConsent.toMap(), vendorLegInt.toMap(), version)

    fun setVendorConsent(vendor: VendorData, value: Boolean) = vendorsConsent().set(vendor.id, value)
    fun setOtherPartnerConsent(partner: AdsPartner, value: Boolean) = partnersConsent().set(partner.id, value)
    fun setAgapPartnerConsent(partner: AgapPartner, value: Boolean) = agapPartnerConsents().set(partner.id, value)
    fun setAnalyticsConsent(data: AnalyticsData, value: Boolean) = analyticsConsent().set(data, value)
    fun setAnalyticsLegInt(data: AnalyticsData, value: Boolean) = analyticsLegIntConsent().set(data, value)
}
