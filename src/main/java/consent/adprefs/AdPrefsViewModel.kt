/*
 * Backs the ad-preferences screen by turning the vendor list, the consent cache and the open mode
 * into a flat list of list items, then writing the edited choices back to the consent managers on
 * save. The init block first publishes a one-item list, then loads the vendor list and states in
 * viewModelScope and replaces items with the full list. Edits change item objects and the cache in
 * place, and updateItems republishes the list. The saved-state handle keeps the vendor list
 * version so the cache is refilled only when that version changes. The navigation methods check
 * and clear isActive, so only one of them runs until it is set true again.
 */
package consent.adprefs

import app.consent3.EasyConsentStatus as AnalyticsListState
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListStateInfo
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseDialogViewModel
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListConsent
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent.route.OpenMode as AdPrefsOpenMode
import app.consent.ConsentManagerImpl as ConsentManager
import app.consent.adprefs.VendorRepository as AdPrefsCache
import app.consent.adprefs.ConsentDialogState
import app.consent.adprefs.Expandable
import app.consent.adprefs.ListItem
import app.consent3.EasyConsentStatus as GdprConsentState
import gdpr.VendorConsentState
import kotlinx.coroutines.launch
import identity.Identification as LatProvider
import app.consent2.ConsentStatusPresenter as ConsentLogger
import app.consent.navigation.ConsentController as ConsentNavigator
import app.consent.ads.AdsPartner as Partner
import partners.PartnersConsentInfo
import app.consent3.EasyConsentStatus as PartnersConsentState
import nordavia.NordaViaFragment
import resources.ResourceProvider
import util.mergedState
import vendorlist.VendorList
import vendorlist.VendorListIds
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import navigation.ConsentRouteEvent
import consent.adprefs.AdPrefsLabelData as AdPrefsTitleData
import consent.adprefs.DividerItemData as AdPrefsDescriptionData
import consent.adprefs.LoadingItemData as AdPrefsFooterData
import consent.adprefs.PurposeGroupItemData as StackItemData

/**
 * Edit state lives in adPrefsCache; the list items only mirror it for display and are kept in step
 * by onItemToggled.
 */
internal class AdPrefsViewModel internal constructor(
    val consentManager: ConsentManager,
    latProvider: LatProvider,
    navigator: ConsentNavigator,
    val resourceProvider: ResourceProvider,
    val logger: ConsentLogger,
    private val savedStateHandle: SavedStateHandle,
    val adPrefsCache: AdPrefsCache,
    private val adPrefsOpenMode: AdPrefsOpenMode
) : BaseDialogViewModel<ConsentNavigator>(navigator) {

    /**
     * Nothing in this class changes loading or enabled after these initial values.
     */
    private val _loading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    private val _enabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val enabled: LiveData<Boolean> = _enabled

    /**
     * Replaced whole by init and changed in place by onItemToggled and toggleExpanded, which then
     * call updateItems.
     */
    var items: List<ListItem> = emptyList()
    private val _itemsLiveData: MutableLiveData<List<ListItem>> = MutableLiveData()
    val itemsLiveData: LiveData<List<ListItem>> = _itemsLiveData

    /**
     * Set to ConfirmExit by onBackPressed when the cache differs from the consents recorded at
     * init.
     */
    internal val _dialogState: MutableLiveData<ConsentDialogState> = MutableLiveData()
    val dialogState: LiveData<ConsentDialogState> = _dialogState

    /** Whether a choice differs from the stored one; false takes the stored ones back. */
    var hasChanges: Boolean by adPrefsCache::hasChanges

    init {
        // A list holding just the description item, so the screen has content before the
        // asynchronous load finishes.
        items = listOf(AdPrefsDescriptionData)
        updateItems()
        // Runs in viewModelScope, so the load is cancelled if the view model is cleared before the
        // vendor list arrives.
        viewModelScope.launch {
            val gdprConsentManager = consentManager.gdprConsentManager
            val partnersConsentManager = consentManager.partnersConsentManager
            items = buildItems(
                gdprConsentManager.loadVendorList(),
                gdprConsentManager.vendorConsentState,
                gdprConsentManager.state,
                partnersConsentManager.partners,
                partnersConsentManager.stateInfo,
                consentManager.analyticsListConsentManager.stateInfo,
                adPrefsOpenMode
            )
            updateItems()
        }
    }

    /**
     * Returns items in a fixed order: description, header with the merged purpose selection, a
     * title, the purpose with id 1 if present, the stack with id 42 if present, a title, the
     * listed special purposes, a title, the listed features and the footer. A vendor list with
     * neither that purpose nor that stack still yields the description, header, three titles and
     * footer.
     */
    suspend fun buildItems(
        vendorList: VendorList,
        vendorConsentState: VendorConsentState,
        gdprConsentState: GdprConsentState,
        partners: List<Partner>,
        partnersConsentInfo: PartnersConsentInfo,
        analyticsListStateInfo: AnalyticsListStateInfo,
        openMode: AdPrefsOpenMode
    ): List<ListItem> {
        // The cache is filled again unless it already holds the state of this vendor list version
        if (!adPrefsCache.isInitialized ||
            savedStateHandle.get<Int>("vendor_list_version") != vendorList.version
        ) {
            // Stored before init, so a later call with the same version skips refilling while the
            // cache is still initialized.
            savedStateHandle["vendor_list_version"] = vendorList.version

            val gdprSettings = consentManager.gdprConsentManager.settings
            // The second-to-last argument is true only when the stored GDPR state is UNKNOWN.
            adPrefsCache.init(
                gdprSettings.legIntPurposeIds,
                vendorList,
                vendorConsentState,
                gdprSettings.consentPurposeIds,
                partners,
                partnersConsentInfo,
                consentManager.analyticsListConsentManager.settings.analyticsList,
                analyticsListStateInfo,
                gdprConsentState == GdprConsentState.UNKNOWN,
                resourceProvider
            )
        }

        // One merged value over every consent purpose; it sets the header here and is recomputed
        // the same way by onItemToggled.
        val purposesSelected = mergedState(
            adPrefsCache.consentIds.map { adPrefsCache.purposesConsent().get(it) }
        )
        val header: List<ListItem> = listOf<ListItem>(AdPrefsDescriptionData) +
            AdPrefsHeaderData(purposesSelected) +
            AdPrefsTitleData(2131951828)

        // Only this open mode shows the legitimate-interest part, and then only for purposes
        // listed in VendorListIds.legIntPurposeIds.
        val showLegInt = openMode == AdPrefsOpenMode.SHOW_LEGITIMATE_INTEREST

        val purposes = mutableListOf<ListItem>()
        // This purpose is shown on its own; its fourth argument is always false rather than read
        // from legIntConsent.
        vendorList.purposes.firstOrNull { it.id == 1 }?.let { purpose ->
            val purposeId = purpose.id
            purposes.add(
                PurposeItemData(
                    showLegInt && purposeId in VendorListIds.legIntPurposeIds,
                    adPrefsCache.purposesConsent().get(purposeId),
                    purposeId in VendorListIds.legIntPurposeIds,
                    false,
                    purpose
                )
            )
        }

        // The stack groups the remaining purposes under one expandable item
        vendorList.stacks.firstOrNull { it.id == 42 }?.let { stack ->
            val stackSelected = mergedState(
                stack.purposes.map { adPrefsCache.purposesConsent().get(it.id) }
            )

            // Children are limited to the cache's consent purposes, while stackSelected above
            // merges over every purpose of the stack.
            val stackPurposes = stack.purposes
                .filter { it.id in adPrefsCache.consentIds }
                .map { purpose ->
                    val legIntAllowed = purpose.id in VendorListIds.legIntPurposeIds
                    PurposeItemData(
                        showLegInt && legIntAllowed,
                        adPrefsCache.purposesConsent().get(purpose.id),
                        legIntAllowed,
                        adPrefsCache.legIntConsent().get(purpose.id),
                        purpose
                    )
                }

            // The stack carries its children so onItemToggled can update a child and the stack's
            // merged state together.
            purposes.add(
                StackItemData(
                    showLegInt,
                    stackSelected,
                    stack.id,
                    stack.name,
                    stack.description,
                    stackPurposes
                )
            )
        }

        // Special purposes and features are kept only if their ids are in VendorListIds and carry
        // no selection state.
        val specialPurposes = vendorList.specialPurposes
            .filter { it.id in VendorListIds.specialPurposeIds }
            .map { SpecialPurposeItemData(id = it.id, title = it.name, description = it.description, specialPurposeData = it) }

        val features = vendorList.features
            .filter { it.id in VendorListIds.featureIds }
            .map { FeatureItemData(featureData = it) }

        return header + purposes + AdPrefsTitleData(2131951829) +
            specialPurposes + AdPrefsTitleData(2131951817) +
            features + AdPrefsFooterData
    }

    /**
     * Asks for confirmation only when the cache is initialized and the vendor, analytics or
     * partner consents differ from their initial values; otherwise the base class handles back.
     */
    override fun onBackPressed() {
        if (adPrefsCache.isInitialized && (
                adPrefsCache.initialVendorsConsent != adPrefsCache.vendorsConsent() ||
                    adPrefsCache.initialAnalyticsConsent != adPrefsCache.analyticsConsent() ||
                    adPrefsCache.initialPartnersConsent != adPrefsCache.partnersConsentData()
                )
        ) {
            // When inactive and changes exist, the back press has no effect at all.
            if (isActive) {
                _dialogState.value = ConsentDialogState.ConfirmExit
            }
        } else {
            super.onBackPressed()
        }
    }

    fun openPurposeDetails(purposeData: PurposeData) {
        if (isActive) {
            // Cleared before navigating, so further taps on any guarded action do nothing until
            // isActive is set true again.
            isActive = false

            navigator.apply {
                logger.logLearnMoreClick()
                navigate(
                    NordaViaFragment::class,
                    Bundle().apply {
                        putParcelable("KEY_PURPOSE_DATA", purposeData)
                    }
                )
            }
        }
    }

    /**
     * Saves GDPR, partners and analytics-list consent in that order, then resets the cache,
     * notifies of the change and pops back.
     */
    fun save() {
        if (isActive) {
            isActive = false

            navigator.apply {
                val gdprConsentManager = consentManager.gdprConsentManager
                gdprConsentManager.prepareSave()
                val vendorConsentState = adPrefsCache.vendorConsentState()

                val purposesSelected = mergedState(
                    adPrefsCache.consentIds.map { adPrefsCache.purposesConsent().get(it) }
                )
                // Stays PARTIAL unless mergedState is non-null for both purposes and legitimate
                // interests; then merging those two picks ACCEPTED for true, REJECTED for false,
                // PARTIAL for null. E.g. purposesSelected true and legIntSelected null leaves
                // PARTIAL.
                var gdprConsentState = GdprConsentState.PARTIAL
                if (purposesSelected != null) {
                    val legIntSelected = mergedState(
                        adPrefsCache.legIntIds.map { adPrefsCache.legIntConsent().get(it) }
                    )
                    if (legIntSelected != null) {
                        gdprConsentState = when (mergedState(listOf(purposesSelected, legIntSelected))) {
                            true -> GdprConsentState.ACCEPTED
                            false -> GdprConsentState.REJECTED
                            null -> GdprConsentState.PARTIAL
                        }
                    }
                }
                gdprConsentManager.save(
                    gdprConsentState,
                    adPrefsCache.consentData,
                    vendorConsentState.vendors,
                    vendorConsentState.legIntVendors
                )

                // A partner missing from the consent map counts as false.
                val partnersSelected = mergedState(
                    adPrefsCache.partners().map { adPrefsCache.partnersConsent()[it.id] ?: false }
                )
                val partnersConsentState = when (partnersSelected) {
                    true -> PartnersConsentState.ACCEPTED
                    false -> PartnersConsentState.REJECTED
                    null -> PartnersConsentState.PARTIAL
                }
                consentManager.partnersConsentManager.save(
                    partnersConsentState,
                    adPrefsCache.partnersConsentData()
                )

                // toMap copies the cache maps, so this object keeps its values after the cache is
                // reset below.
                val analyticsConsent = AnalyticsListConsent(
                    adPrefsCache.analyticsConsent().toMap(),
                    adPrefsCache.analyticsLegIntConsent().toMap()
                )
                val analyticsSelected = mergedState(
                    adPrefsCache.analyticsList().map { adPrefsCache.analyticsConsent()[it] ?: false }
                )
                var analyticsListState = AnalyticsListState.PARTIAL
                if (analyticsSelected != null) {
                    // Only entries whose key is in legIntAnalyticsList count; with no such entry
                    // all() returns true.
                    val legIntAccepted = adPrefsCache.analyticsLegIntConsent()
                        .filter { it.key in adPrefsCache.legIntAnalyticsList() }
                        .all { it.value }
                    analyticsListState = when (mergedState(listOf(analyticsSelected, legIntAccepted))) {
                        true -> AnalyticsListState.ACCEPTED
                        false -> AnalyticsListState.REJECTED
                        null -> AnalyticsListState.PARTIAL
                    }
                }
                consentManager.analyticsListConsentManager.save(analyticsListState, analyticsConsent)

                // Reset only after every save above has read from the cache.
                adPrefsCache.reset()
                consentManager.notifyConsentChanged()
                popBack()
            }
        }
    }

    /**
     * Publishes the same list object again; since items are changed in place, observers see the
     * current state through an unchanged reference.
     */
    internal fun updateItems() = _itemsLiveData.setValue(items)

    /**
     * Flips the purpose in the cache and on the item, recomputes the header over all consent
     * purposes, then mirrors the change into any stack child with the same purpose id and
     * re-merges that stack, keeping a top-level item and its stack copy in step.
     */
    fun onItemToggled(item: PurposeItemData) {
        val newSelection = !item.isSelected
        val purposeId = item.purposeData.id
        adPrefsCache.purposesConsent()[purposeId] = newSelection

        // Requires an AdPrefsHeaderData in items, which buildItems always includes.
        val header = items.firstOrNull { it is AdPrefsHeaderData } as AdPrefsHeaderData
        header.isSelected = mergedState(
            adPrefsCache.consentIds.map { adPrefsCache.purposesConsent().get(it) }
        )

        item.isSelected = newSelection

        items.filterIsInstance<StackItemData>().forEach { stack ->
            val stackPurpose = stack.purposes.firstOrNull { it.purposeData.id == purposeId }
            if (stackPurpose != null) {
                stackPurpose.isSelected = newSelection
                stack.isSelected = mergedState(
                    stack.purposes.map { adPrefsCache.purposesConsent().get(it.purposeData.id) }
                )
            }
        }

        updateItems()
        // Cleared after updateItems, so the flag stays set until the new state is published.
        adPrefsCache.isBusy = false
    }

    /** A link of the page's description: a page of the consent server, or the legitimate-interest switches. */
    fun handleAction(action: String) {
        // URL links open in the browser titled from resources; open_leg_int navigates to the
        // legitimate-interest route; other actions are ignored. Both act only while isActive,
        // which this method does not clear.
        when (val linkAction = LinkAction.parse(action)) {
            is LinkAction.UrlAction -> if (isActive) navigator.openBrowser(resourceProvider.getString(linkAction.titleResId), linkAction.url)
            LinkAction.ScreenAction.open_leg_int -> if (isActive) navigator.navigate(ConsentRouteEvent.SHOW_LEGITIMATE_INTEREST)
            else -> {}
        }
    }

    /**
     * Works for any Expandable in the list, such as the FeatureItemData that
     * AdPrefsItemClickListener passes.
     */
    internal fun toggleExpanded(item: Expandable) {
        item.isExpanded = !item.isExpanded
        updateItems()
    }
}
