package app.consent.partners

import androidx.lifecycle.MutableLiveData
import com.lorrafen.consent2.R
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import app.compose.ComposeSetter
import app.compose.PartnerDescription
import app.compose.ResourceProvider
import app.consent.adprefs.ListItem
import app.consent.adprefs.Expandable
import app.consent.adprefs.VendorRepository
import app.consent2.ConsentStatusPresenter
import app.consent.base.BaseViewModel
import app.consent.navigation.ConsentController
import app.consent.state.ToggleStates
import app.consent.partners.SingleItemSetMerger
import logging.ConsentLog
import wv.x1_2

/**
 * Builds the partner list once, at construction, from the repository's consent state. Toggles then
 * update the items and the repository in place.
 */
class PartnersViewModel(
    host: ConsentController,
    val resourceProvider: ResourceProvider,
    val logger: ConsentStatusPresenter,
    val adPrefsCache: VendorRepository
) :
    BaseViewModel<ConsentController>(host) {

    var view: x1_2? = null

    val items = MutableLiveData<List<ListItem>>()

    /**
     * Keys are seeded before any item exists. The compute calls below only add to an existing
     * group, so an agapId absent from these sources never gets a group.
     */
    val itemsById = hashMapOf<Int, MutableSet<PartnerItem>>().apply {
        // Init keys from data
        putAll(adPrefsCache.iabAgapIds().values.associateWith { linkedSetOf<PartnerItem>() })
        putAll(adPrefsCache.otherPartners().mapNotNull { it.agapId }
            .associateWith { linkedSetOf<PartnerItem>() })
        putAll(adPrefsCache.analyticsList().mapNotNull { it.agapId }
            .associateWith { linkedSetOf<PartnerItem>() })
    }

    /**
     * Declared before init because isAgapPartnerAllowed reads it while init builds the list.
     */
    val vendorPurposes = hashMapOf<Int, List<Int>>().apply {
        putAll(adPrefsCache.iabVendors().mapNotNull { data ->
            adPrefsCache.iabAgapIds()[data.id]?.let { id ->
                val vendorPurposeIds = data.purposes.map { it.c_3 }
                id to vendorPurposeIds
            }
        })
    }

    val analyticsPurposes = hashMapOf<Int, List<Int>>().apply {
        putAll(adPrefsCache.analyticsList().mapNotNull { data ->
            data.agapId?.let { id ->
                val analyticsPurposeIds = data.purposes.toList()
                id to analyticsPurposeIds
            }
        })
    }


    val allItems = arrayListOf<ListItem>()

    init {
        allItems += GapData()

        // Computed once. Later purpose changes do not refresh it for items already built.
        val isVendorsEnabled = isAllPurposesConsented(SingleItemSetMerger.purposeIds)

        // The header is built before the items, from repository state alone.
        val headerData = PartnerHeaderData(getHeaderState())
        allItems += headerData

        val iabDescriptionLink =
            LinkAction.UrlAction.open_privacy_url.action
        val iabDescription =
            PartnerDescription(R.string.ads_iab_vendors_desc, ComposeSetter.Link(R.string.partner_iab_description_link, iabDescriptionLink))
        allItems += IabPartnerHeaderData(iabDescription)

        allItems += adPrefsCache.iabVendors()
            .map { vendor ->
                // Map data to ui models
                val purposeIds = vendor.purposes.map { it.c_3 }
                // A mixed purpose result still counts as consent here. Only an all-denied result
                // blocks the vendor.
                val hasPurposesConsent = isNoPurposeDenied(purposeIds)
                // The && skips the vendor consent lookup when purposes deny it.
                val isVendorEnabled = hasPurposesConsent &&
                        adPrefsCache.vendorConsentStates().get(vendor.id)

                IabPartnerData(
                    isEnabled = isVendorEnabled,
                    vendor = adPrefsCache.iabAgapIds()[vendor.id],
                    readMore = vendor.id in adPrefsCache.consentVendorIds(),
                    hasConsent = hasPurposesConsent,
                    isVendor = adPrefsCache.vendorLegIntStates().get(vendor.id),
                    purposeNames = adPrefsCache.purposeConsentStates(),
                    vendorItem = vendor
                )
                    .apply {
                        // Register id mapping
                        this.vendor?.let { agapId ->
                            itemsById.compute(agapId) { _, group -> group?.also { it.add(this) } }
                        }
                    }
            }

        val otherPartnersDescription =
            PartnerDescription(R.string.ads_other_vendors_desc)
        allItems += OtherPartnerHeaderData(
            R.string.ads_other_vendors,
            otherPartnersDescription,
            "OtherPartnersHeader"
        )

        allItems += adPrefsCache.otherPartners()
            .map { partner ->
                // Map data to ui models
                OtherPartnerData(
                    isEnabled = adPrefsCache.otherPartnerConsents()[partner.id] ?: false,
                    hasConsent = isVendorsEnabled,
                    partner = partner
                ).apply {
                    // Register id mapping
                    this.partner.agapId?.let { agapId ->
                        itemsById.compute(agapId) { _, group -> group?.also { it.add(this) } }
                    }
                }
            }

        val agapDescriptionLink =
            LinkAction.UrlAction.open_agap_policy.action
        val agapDescription =
            PartnerDescription(R.string.agap_desc, ComposeSetter.Link(R.string.agap_desc_hl, agapDescriptionLink))
        allItems += OtherPartnerHeaderData(
            R.string.agap,
            agapDescription,
            "AgapPartnersHeader"
        )

        // Sorted by name, ignoring case, so "apple" and "Banana" keep alphabetical order.
        allItems += adPrefsCache.agapPartners()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            .map { data ->
                val isVendorEnabled = isAgapPartnerAllowed(data.id, isVendorsEnabled)
                AgapPartnerData(
                    isEnabled = adPrefsCache.agapPartnerConsents()[data.id] ?: false,
                    hasConsent = isVendorEnabled,
                    data = data
                ).apply {
                    // computeIfPresent leaves the map unchanged when getGroupId() is not a seeded
                    // key.
                    itemsById.computeIfPresent(getGroupId()) { _, group -> group.also { it.add(this) } }
                }
            }

        val analyticsPartnersDescription =
            LinkAction.UrlAction.open_privacy_url.action
        val analyticsPartnerDescription =
            PartnerDescription(R.string.ads_other_vendors_desc_google, ComposeSetter.Link(R.string.ads_privacy_policy, analyticsPartnersDescription))

        val headerGroups = adPrefsCache.analyticsHeaderState()

        allItems += AnalyticsPartnerHeaderData(analyticsPartnerDescription, headerGroups)

        allItems += adPrefsCache.analyticsList()
            .map { data ->
                AnalyticsPartnerData(
                    isEnabled = adPrefsCache.analyticsConsents()[data] ?: false,
                    hasConsent = data in adPrefsCache.consentAnalytics(),
                    isVendor = isAllPurposesConsented(data.purposes),
                    hasAllPurposes = adPrefsCache.analyticsLegInts()[data] ?: false,
                    data = data
                ).apply {
                    this.data.agapId?.let { agapId ->
                        itemsById.compute(agapId) { _, group -> group?.also { it.add(this) } }
                    }
                }
            }

        allItems += GapData()

        updateItems()
    }

    fun updateItems() {
        // Only visible items are published, so every state change must end with this call.
        items.value = allItems.filter { it.isVisible }
    }

    // Combined state of all partner switches; null when they are mixed
    fun getHeaderState(): Boolean? {
        val vendorsEnabled = ToggleStates.combine(
            adPrefsCache.otherPartners().map { adPrefsCache.otherPartnerConsents()[it.id] ?: false }
        ) ?: return null

        // Any mixed group returns null right away, before the later groups are checked.
        val facebookEnabled = ToggleStates.combine(
            adPrefsCache.consentVendorIds().map { adPrefsCache.vendorConsentStates().get(it) }
        ) ?: return null

        // all() is true on an empty list, so missing analytics entries count as enabled.
        val googleEnabled = adPrefsCache.consentAnalytics().all { adPrefsCache.analyticsConsents()[it] ?: false } &&
                adPrefsCache.legIntAnalytics().all { adPrefsCache.analyticsLegInts()[it] ?: false }

        val analyticsEnabled = ToggleStates.combine(adPrefsCache.agapPartners().map {
            adPrefsCache.agapPartnerConsents()[it.id] ?: false
        }) ?: return null

        val isPartialyEnabled =
            isAllPurposesConsented(SingleItemSetMerger.purposeIds)
        // When the SingleItemSetMerger purposes are not all consented, only the consentVendorIds
        // state decides the header.
        if (isPartialyEnabled) {
            return vendorsEnabled && facebookEnabled && googleEnabled && analyticsEnabled
        }
        return facebookEnabled
    }

    fun onLinkClick(partnerId: String?) {
        when (val linkAction = LinkAction.a_2.a(partnerId)) {
            is LinkAction.UrlAction -> {
                // canNavigate is cleared before opening, so a repeat tap opens nothing until it is
                // set again.
                if (canNavigate) {
                    canNavigate = false
                    logger.logLinkClick(linkAction.url, "ads_vendors")
                    host.stateSetter.openUrl(resourceProvider.getString(linkAction.titleResId), linkAction.url)
                }
            }
            else -> {
                ConsentLog.logger.config { "PartnersViewModel action=$partnerId and linkAction=$linkAction should be implemented" }
            }
        }
    }

    // Listeners
    // Applies the new state to every item registered under the toggled item's group id
    fun onItemToggle(toggledItem: PartnerItem) {
        // The new state comes from the item, not from the switch, so every grouped item gets the
        // same value.
        val isEnabled = !toggledItem.isChecked()
        // Without a group entry, only the toggled item changes.
        val items = itemsById[toggledItem.getGroupId()] ?: setOf(toggledItem)
        ConsentLog.logger.config { "set state $isEnabled for items: ${items.map { it.getName() }}" }
        items.forEach { item ->
            item.setChecked(isEnabled)
            when (item) {
                is IabPartnerData -> adPrefsCache.setVendorConsent(item.vendorItem, isEnabled)
                is OtherPartnerData -> adPrefsCache.setOtherPartnerConsent(item.partner, isEnabled)
                is AnalyticsPartnerData -> adPrefsCache.setAnalyticsConsent(item.data, isEnabled)
                is AgapPartnerData -> adPrefsCache.setAgapPartnerConsent(item.data, isEnabled)
            }
        }
        (allItems.firstOrNull { it is PartnerHeaderData } as PartnerHeaderData).state = getHeaderState()
        // The header state is refreshed before publishing. Init always adds a PartnerHeaderData,
        // so the cast finds one.
        updateItems()
    }

    fun onExpandClick(item: Expandable) {
        item.setExpanded(!item.isExpanded())
        updateItems()
    }

    fun openUrl(title: String, url: String) {
        if (canNavigate) {
            canNavigate = false
            host.stateSetter.openUrl(title, url)
        }
    }

    /**
     * Vendor purposes use the lenient check (mixed passes). Analytics purposes need every purpose
     * consented.
     */
    fun isAgapPartnerAllowed(id: Int, isAllEnabled: Boolean): Boolean {
        return isAllEnabled ||
                vendorPurposes[id]?.let { isNoPurposeDenied(it) } == true ||
                analyticsPurposes[id]?.let { isAllPurposesConsented(it) } == true
    }

    fun isAllPurposesConsented(array: Collection<Int>): Boolean {
        val purposesConsent = adPrefsCache.purposeConsentStates()
        // Only an exact true passes. A mixed (null) result fails.
        return ToggleStates.combine(array.map { purposesConsent.get(it) }) == true
    }

    fun isNoPurposeDenied(array: Collection<Int>): Boolean {
        val purposesConsent = adPrefsCache.purposeConsentStates()
        // Passes on true or mixed. Fails only on false.
        return ToggleStates.combine(array.map { purposesConsent.get(it) }) != false
    }

}
