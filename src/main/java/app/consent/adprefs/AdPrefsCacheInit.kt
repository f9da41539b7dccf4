/*
 * Fills a LatInitCollector's cache in one call to execute(), from bids, the vendor list, saved
 * GDPR consent, ads and agap partner lists, partner settings, analytics data and locked consent.
 * Fields are assigned first. When useDefaults is set, leg-int defaults are written and applied.
 * Snapshots are then taken, the state is updated and the collector is marked initialized. Four
 * nested comparators sort vendors, ads partners, agap partners and analytics entries by name,
 * using a string comparator passed in.
 */
package app.consent.adprefs

import app.consent3.GdprConsentStateInfo
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import agap.AgapPartner
import resources.ResourceProvider
import purposes.PurposesConsent
import partnersettings.PartnerSettings
import adspartners.AdsPartner
import adspartners.BidInfo
import analytics.AnalyticsDataUtils
import vendors.VendorData
import vendors.VendorDataUtils
import vendors.VendorList
import lockedconsent.LockedConsentData
import uv.r_2

class AdPrefsCacheInit(
    private val collector: LatInitCollector,
    private val bids: List<BidInfo>,
    private val vendorList: VendorList,
    private val consentState: GdprConsentStateInfo,
    private val adsPartners: List<AdsPartner>,
    private val agapPartners: List<AgapPartner>,
    private val settings: PartnerSettings,
    private val analyticsData: List<AnalyticsData>,
    private val lockedConsent: LockedConsentData,
    private val useDefaults: Boolean,
    private val nameResolver: ResourceProvider
) {
    fun execute() {
        // Bids with a null value are dropped first, which makes the non-null assertion hold. If
        // ids repeat, the last bid wins: (a,1),(a,null),(a,3) gives {a=3}.
        collector.bidsById =
            bids.filter { it.value != null }.associateBy({ it.id }, { it.value!! })

        val maxPurposeId = VendorDataUtils.maxPurposeId(vendorList.purposes)

        collector.purposesConsent = consentState.vendorListState?.purposesConsent?.toPurposesConsent()
            ?: PurposesConsent(maxPurposeId, 2)
        collector.legIntPurposesConsent = consentState.vendorListState?.legIntPurposesConsent?.toPurposesConsent()
            ?: PurposesConsent(maxPurposeId, 2)

        collector.vendorData = vendorList
        collector.vendorDataId = vendorList.id

        val sortedVendorList = vendorList.vendors.sortedWith(VendorNameComparator(r_2.i()))
        collector.sortedVendors = sortedVendorList

        val maxVendorId = VendorDataUtils.maxVendorId(vendorList.vendors)
        // Vendors with no purpose ids are left out. Collecting into a set merges any repeated ids.
        collector.vendorIds = vendorList.vendors
            .filter { it.purposeIds.isNotEmpty() }
            .mapTo(mutableSetOf()) { it.id }

        collector.vendorFlags = VendorDataUtils.vendorFlags(vendorList.vendors)
        collector.specialPurposesConsent = consentState.vendorListState?.specialPurposesConsent?.toPurposesConsent()
            ?: PurposesConsent(maxPurposeId, 2)

        collector.selectableLegIntVendorIds = VendorDataUtils.legIntVendorIds(vendorList.vendors)
        collector.specialFeaturesConsent = consentState.vendorListState?.specialFeaturesConsent?.toPurposesConsent()
            ?: PurposesConsent(maxPurposeId, 2)

        val comparator: Comparator<AdsPartner> = PurposeNameComparator(r_2.i(), nameResolver)
        collector.sortedAdsPartners =
            adsPartners.sortedWith(comparator)

        // If there is no saved ads partner state, the map starts empty. Either way it is a new
        // mutable map, so edits do not change consentState.
        collector.adsPartnerConsent = ConsentMap(consentState.adsPartnerListState?.consents?.toMutableMap() ?: mutableMapOf())

        collector.sortedAgapPartners =
            agapPartners.sortedWith(PartnerNameComparator(r_2.i()))

        collector.agapPartnerConsent = ConsentMap(settings.consents.toMutableMap())

        collector.sortedAnalytics = analyticsData.sortedWith(AnalyticsDataComparator(r_2.i()))
        collector.analyticsFlags = AnalyticsDataUtils.consentFlags(analyticsData)
        collector.lockedAnalyticsConsent = lockedConsent.analytics.consent.toMutableMap()
        collector.analyticsConsentCopy = HashMap(collector.lockedAnalyticsConsent)

        collector.analyticsLegIntFlags = AnalyticsDataUtils.legIntFlags(analyticsData)
        collector.lockedAnalyticsLegIntConsent = lockedConsent.analytics.legIntConsent.toMutableMap()
        collector.legIntAnalyticsConsentCopy = HashMap(collector.lockedAnalyticsLegIntConsent)

        //Saving defaults into cache
        if (useDefaults) {
            collector.selectableLegIntVendorIds.forEach { collector.vendorLegIntConsent()[it] = true }
            VendorDataUtils.legIntPurposeIds.forEach { collector.purposeLegIntConsent()[it] = true }
            collector.legIntAnalytics().forEach { collector.analyticsLegIntConsent()[it] = true }

            collector.applyChanges(shouldUpdate = false)
        }


        // These snapshots come after the defaults block. When useDefaults is true, the copies
        // already contain the defaults.
        collector.vendorConsentCopy = collector.vendorConsent().copy()
        collector.vendorIdsMap = collector.vendorIdsConsent().toMap()
        // Builds new PartnerSettings from the current consents and version, copying the consents
        // into a read-only map.
        collector.partnerSettings =
            collector.currentPartnerSettings().let { PartnerSettings(it.consents.toMap(), it.version) }
        collector.updateState()
        // Set only after every field above is assigned and updateState has run.
        collector.initialized = true
    }

    class VendorNameComparator(private val comparator: Comparator<String>) : Comparator<VendorData> {
        override fun compare(o1: VendorData, o2: VendorData): Int {
            return comparator.compare(o1.name, o2.name)
        }
    }

    class PurposeNameComparator(
        private val comparator: Comparator<String>,
        private val nameResolver: ResourceProvider
    ) : Comparator<AdsPartner> {
        /**
         * Each comparison looks up both names through the resource provider, so names are resolved
         * again on every comparison during a sort.
         */
        override fun compare(o1: AdsPartner, o2: AdsPartner): Int {
            return comparator.compare(
                nameResolver.getString(o1.nameResId),
                nameResolver.getString(o2.nameResId)
            )
        }
    }

    class PartnerNameComparator(private val comparator: Comparator<String>) : Comparator<AgapPartner> {
        override fun compare(o1: AgapPartner, o2: AgapPartner): Int {
            return comparator.compare(o1.name, o2.name)
        }
    }

    class AnalyticsDataComparator(
        private val comparator: Comparator<String>
    ) : Comparator<AnalyticsData> {
        override fun compare(o1: AnalyticsData, o2: AnalyticsData): Int {
            return comparator.compare(o1.name, o2.name)
        }
    }
}
