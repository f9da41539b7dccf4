/*
 * Builds and maintains the flat list of partner consent rows, backed by VendorRepository.
 * Construction reads the repository to fill allItems in a fixed section order and to group rows by
 * shared agap id in itemsById. The items LiveData holds the visible subset and is republished by
 * updateItems after every change. Toggle, expand and link callbacks from the listener classes
 * change row state, write consent back through the repository, recompute the combined header state
 * and republish. Purpose checks go through mergedState over the repository's purpose consents.
 */
package app.consent.partners

import androidx.lifecycle.MutableLiveData
import com.lorrafen.consent2.R
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import app.consent.description.PartnerDescription
import consent.adprefs.LinkArg
import resources.ResourceProvider
import app.consent.adprefs.ListItem
import app.consent.adprefs.Expandable
import app.consent.adprefs.VendorRepository
import app.consent2.ConsentStatusPresenter
import base.BaseViewModel
import app.consent.navigation.ConsentController
import util.mergedState
import vendorlist.VendorListIds
import logging.ConsentLog
import kotlinx.coroutines.Job

class PartnersViewModel(
    host: ConsentController,
    val resourceProvider: ResourceProvider,
    val logger: ConsentStatusPresenter,
    val adPrefsCache: VendorRepository
) :
    BaseViewModel<ConsentController>(host) {

    var searchJob: Job? = null

    /**
     * Holds only the allItems entries whose isVisible is true, as set by updateItems.
     */
    val items = MutableLiveData<List<ListItem>>()

    /**
     * Groups rows that share one agap id, so toggling one row updates all of them. Keys are seeded
     * here from the IAB id map values, the partners and the analytics entries. Registration in
     * init uses compute or computeIfPresent, which add nothing for an unseeded id, so only these
     * ids form groups. Linked sets keep registration order. This must stay declared above init,
     * which writes into it.
     */
    val itemsById = hashMapOf<Int, MutableSet<PartnerItem>>().apply {
        // Init keys from data
        putAll(adPrefsCache.iabAgapIds().values.associateWith { linkedSetOf<PartnerItem>() })
        putAll(adPrefsCache.partners().mapNotNull { it.agapId }
            .associateWith { linkedSetOf<PartnerItem>() })
        putAll(adPrefsCache.analyticsList().mapNotNull { it.agapId }
            .associateWith { linkedSetOf<PartnerItem>() })
    }

    /**
     * Maps a vendor's agap id, found through iabAgapIds by vendor id, to that vendor's purpose
     * ids. Vendors without an agap id are dropped, and if two vendors share an agap id the later
     * one wins. isAgapPartnerAllowed reads this during init, so it must stay above init.
     */
    val vendorPurposes = hashMapOf<Int, List<Int>>().apply {
        putAll(adPrefsCache.vendors.mapNotNull { data ->
            adPrefsCache.iabAgapIds()[data.id]?.let { id ->
                val vendorPurposeIds = data.purposes.map { it.id }
                id to vendorPurposeIds
            }
        })
    }

    /**
     * Same mapping for analytics entries that carry an agap id, taken from their own purpose list.
     */
    val analyticsPurposes = hashMapOf<Int, List<Int>>().apply {
        putAll(adPrefsCache.analyticsList().mapNotNull { data ->
            data.agapId?.let { id ->
                val analyticsPurposeIds = data.purposes.toList()
                id to analyticsPurposeIds
            }
        })
    }


    /**
     * Every row in display order, visible or not. onItemToggle and SwitchCheckListener search it
     * for the header row.
     */
    val allItems = arrayListOf<ListItem>()

    /**
     * Appends rows in this order: gap, combined header, IAB header and vendors, other-partners
     * header and partners, agap header and agap partners, analytics header and entries, closing
     * gap. Each row with an agap id joins its itemsById group as it is created.
     */
    init {
        allItems += GapData()

        // Computed once: true only when mergedState over all VendorListIds purposes is true. It
        // gates selectability of other partners and agap partners.
        val isVendorsEnabled = isAllPurposesConsented(VendorListIds.purposeIds)

        // getHeaderState reads only the repository, so it can run before any partner rows exist.
        val headerData = PartnerHeaderData(getHeaderState())
        allItems += headerData

        val iabDescriptionLink =
            LinkAction.UrlAction.open_privacy_url.action
        val iabDescription =
            PartnerDescription(R.string.ads_iab_vendors_desc, LinkArg.Action(R.string.partner_iab_description_link, iabDescriptionLink))
        allItems += IabPartnerHeaderData(description = iabDescription)

        allItems += adPrefsCache.vendors
            .map { vendor ->
                // Map data to ui models
                val purposeIds = vendor.purposes.map { it.id }
                // A vendor counts as enabled only if none of its purposes is denied (a true or
                // null merged state passes) and its own vendor consent is set. isMainEnabled keeps
                // the purpose part alone.
                val hasPurposesConsent = isNoPurposeDenied(purposeIds)
                val isVendorEnabled = hasPurposesConsent &&
                        adPrefsCache.vendorsConsent().get(vendor.id)

                IabPartnerData(
                    isSelected = isVendorEnabled,
                    sharedId = adPrefsCache.iabAgapIds()[vendor.id],
                    isMainSelectable = vendor.id in adPrefsCache.consentVendorIds(),
                    isMainEnabled = hasPurposesConsent,
                    isLegIntSelected = adPrefsCache.vendorLegIntConsent().get(vendor.id),
                    purposesConsent = adPrefsCache.purposesConsent(),
                    vendorData = vendor
                )
                    .apply {
                        // Register id mapping
                        this.sharedId?.let { agapId ->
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

        // Other partners are selectable only when all VendorListIds purposes are consented,
        // whatever their own purposes.
        allItems += adPrefsCache.partners()
            .map { partner ->
                // Map data to ui models
                OtherPartnerData(
                    isSelected = adPrefsCache.partnersConsent()[partner.id],
                    isMainSelectable = isVendorsEnabled,
                    adsPartnerData = partner
                ).apply {
                    // Register id mapping
                    this.adsPartnerData.agapId?.let { agapId ->
                        itemsById.compute(agapId) { _, group -> group?.also { it.add(this) } }
                    }
                }
            }

        val agapDescriptionLink =
            LinkAction.UrlAction.open_agap_policy.action
        val agapDescription =
            PartnerDescription(R.string.agap_desc, LinkArg.Action(R.string.agap_desc_hl, agapDescriptionLink))
        allItems += OtherPartnerHeaderData(
            R.string.agap,
            agapDescription,
            "AgapPartnersHeader"
        )

        // Sorted by name ignoring case, so "beta" comes before "Gamma".
        allItems += adPrefsCache.agapPartners()
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            .map { data ->
                val isVendorEnabled = isAgapPartnerAllowed(data.id, isVendorsEnabled)
                AgapPartnerData(
                    isSelected = adPrefsCache.agapPartnerConsents()[data.id],
                    isMainSelectable = isVendorEnabled,
                    agapPartner = data
                ).apply {
                    // Registers the row only if its partnerId was seeded as a key.
                    itemsById.computeIfPresent(partnerId) { _, group -> group.also { it.add(this) } }
                }
            }

        val analyticsPartnersDescription =
            LinkAction.UrlAction.open_privacy_url.action
        val analyticsPartnerDescription =
            PartnerDescription(R.string.ads_other_vendors_desc_google, LinkArg.Action(R.string.ads_privacy_policy, analyticsPartnersDescription))

        val headerGroups = adPrefsCache.analyticsHeaderState()

        allItems += AnalyticsPartnerHeaderData(description = analyticsPartnerDescription, pendingRestart = headerGroups)

        // Consent is looked up by the data object itself. An entry is selectable only if it is in
        // consentAnalytics, and enabled only if all its purposes are consented.
        allItems += adPrefsCache.analyticsList()
            .map { data ->
                AnalyticsPartnerData(
                    isSelected = adPrefsCache.analyticsConsent()[data],
                    isMainSelectable = data in adPrefsCache.consentAnalytics(),
                    isMainEnabled = isAllPurposesConsented(data.purposes),
                    isLegIntSelected = adPrefsCache.analyticsLegIntConsent()[data],
                    analyticsData = data
                ).apply {
                    this.analyticsData.agapId?.let { agapId ->
                        itemsById.compute(agapId) { _, group -> group?.also { it.add(this) } }
                    }
                }
            }

        allItems += GapData()

        // Publishes the first visible list once every row exists.
        updateItems()
    }

    fun updateItems() {
        // filter builds a new list, so flag changes reach observers only when this runs again.
        items.value = allItems.filter { it.isVisible }
    }

    // Combined state of all partner switches; null when they are mixed
    fun getHeaderState(): Boolean? {
        // Each of the three mergedState checks returns null from the whole method once its group
        // is mixed. This happens before the purpose check, so a mixed group blanks the header even
        // when only the consentVendorIds group would otherwise decide it.
        val vendorsEnabled = mergedState(
            adPrefsCache.partners().map { adPrefsCache.partnersConsent()[it.id] }
        ) ?: return null

        val facebookEnabled = mergedState(
            adPrefsCache.consentVendorIds().map { adPrefsCache.vendorsConsent().get(it) }
        ) ?: return null

        // A plain boolean: true when every consentAnalytics entry and every leg-int analytics
        // entry is granted. Empty lists count as granted.
        val googleEnabled = adPrefsCache.consentAnalytics().all { adPrefsCache.analyticsConsent()[it] } &&
                adPrefsCache.legIntAnalyticsList().all { adPrefsCache.analyticsLegIntConsent()[it] }

        val analyticsEnabled = mergedState(adPrefsCache.agapPartners().map {
            adPrefsCache.agapPartnerConsents()[it.id]
        }) ?: return null

        // With all VendorListIds purposes consented, the header is the AND of all four groups;
        // otherwise it follows only the consentVendorIds group. Example: purposes consented,
        // partners all true, consent vendors all true, one analytics entry off gives false.
        val isPartialyEnabled =
            isAllPurposesConsented(VendorListIds.purposeIds)
        if (isPartialyEnabled) {
            return vendorsEnabled && facebookEnabled && googleEnabled && analyticsEnabled
        }
        return facebookEnabled
    }

    fun onLinkClick(partnerId: String?) {
        when (val linkAction = LinkAction.parse(partnerId)) {
            is LinkAction.UrlAction -> {
                // canNavigate is cleared before opening, so further taps do nothing until it is
                // set true again. Actions other than URL actions are only logged.
                if (canNavigate) {
                    canNavigate = false
                    logger.trackLinkClick(linkAction.url, "ads_vendors")
                    navigator.openBrowser(resourceProvider.getString(linkAction.titleResId), linkAction.url)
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
        // The new state is the inverse of the toggled row's stored selection, not the switch
        // value, and every row in its group gets it. Afterwards the header row is recomputed; init
        // always adds one PartnerHeaderData, so the cast finds it.
        val isEnabled = !toggledItem.isSelected
        // A row whose partnerId is not a seeded key toggles alone.
        val items = itemsById[toggledItem.partnerId] ?: setOf(toggledItem)
        ConsentLog.logger.config { "set state $isEnabled for items: ${items.map { it.name }}" }
        items.forEach { item ->
            item.isSelected = isEnabled
            // Each row type writes through its own repository setter. Any other PartnerItem type
            // only changes isSelected locally.
            when (item) {
                is IabPartnerData -> adPrefsCache.setVendorConsent(item.vendorData, isEnabled)
                is OtherPartnerData -> adPrefsCache.setOtherPartnerConsent(item.adsPartnerData, isEnabled)
                is AnalyticsPartnerData -> adPrefsCache.setAnalyticsConsent(item.analyticsData, isEnabled)
                is AgapPartnerData -> adPrefsCache.setAgapPartnerConsent(item.agapPartner, isEnabled)
            }
        }
        (allItems.firstOrNull { it is PartnerHeaderData } as PartnerHeaderData).isSelected = getHeaderState()
        updateItems()
    }

    fun onExpandClick(item: Expandable) {
        // Only flips the flag. updateItems reruns the isVisible filter, so the change shows.
        item.isExpanded = !item.isExpanded
        updateItems()
    }

    fun openUrl(title: String, url: String) {
        // Uses the same single-navigation guard as onLinkClick, but without click tracking.
        if (canNavigate) {
            canNavigate = false
            navigator.openBrowser(title, url)
        }
    }

    fun isAgapPartnerAllowed(id: Int, isAllEnabled: Boolean): Boolean {
        // Allowed when all list purposes are consented, or when the id's vendor purposes have none
        // denied, or when its analytics purposes are all consented. An id absent from a map fails
        // that branch, because null == true is false.
        return isAllEnabled ||
                vendorPurposes[id]?.let { isNoPurposeDenied(it) } == true ||
                analyticsPurposes[id]?.let { isAllPurposesConsented(it) } == true
    }

    fun isAllPurposesConsented(array: Collection<Int>): Boolean {
        val purposesConsent = adPrefsCache.purposesConsent()
        // Requires mergedState to be exactly true; a null (mixed) or false result fails.
        return mergedState(array.map { purposesConsent.get(it) }) == true
    }

    fun isNoPurposeDenied(array: Collection<Int>): Boolean {
        val purposesConsent = adPrefsCache.purposesConsent()
        // Looser than isAllPurposesConsented: true or null passes, and only a false merged state
        // fails.
        return mergedState(array.map { purposesConsent.get(it) }) != false
    }

}
