/*
 * Handles the select-all checkbox. It flips the header's state and logs the action as an analytics
 * event. It then writes the new consent for vendors, other partners, agap partners and analytics
 * partners into adPrefsCache. Finally it copies that state back onto every list item and refreshes
 * the list.
 */
package app.consent.partners

import android.widget.CompoundButton
import app.consent2.ConsentStatusPresenter as ConsentLogger
import com.lorrafen.analytics.event.Event
import vendorlist.VendorListIds as Defaults

internal class SelectAllListener(
    private val viewModel: PartnersViewModel,
    private val header: PartnerHeaderData
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val essentialsConsented = viewModel.isAllPurposesConsented(Defaults.purposeIds)
        // The new state comes from the header, not from isChecked: true becomes false, and both
        // false and null become true.
        val select = header.isSelected != true
        val state = header.isSelected

        val logger = viewModel.logger
        val event = Event.Builder("gdpr_ads_partners_action")
        logger.consentInfoProvider.addConsentParams(event)
        event.addParam(if (select) "accept" else "reject", "action")
        event.addParam(ConsentLogger.describe(state), "state")
        event.build().send(logger.analytics)

        val adPrefsCache = viewModel.adPrefsCache

        //Update vendors
        if (select) {
            //Select
            adPrefsCache.vendors.forEach { vendor ->
                val consented = adPrefsCache.consentVendorIds().contains(vendor.id) &&
                    viewModel.isNoPurposeDenied(vendor.purposes.map { it.id })
                // On select, a vendor is consented only if its id is in consentVendorIds and none
                // of its purposes is denied, so select-all keeps purpose refusals in place.
                adPrefsCache.setVendorConsent(vendor, consented)
            }
        } else {
            //Deselect
            adPrefsCache.consentVendorIds().forEach {
                // Deselect writes false straight into the vendorsConsent map, and hasChanges is
                // then set explicitly.
                adPrefsCache.vendorsConsent().put(it, select)
            }
            adPrefsCache.hasChanges = true
        }

        //Set ads and iab
        adPrefsCache.partners().forEach { adPrefsCache.setOtherPartnerConsent(it, select && essentialsConsented) }
        adPrefsCache.agapPartners().forEach { iabPartner ->
            adPrefsCache.setAgapPartnerConsent(iabPartner, select && viewModel.isAgapPartnerAllowed(iabPartner.id, essentialsConsented))
        }

        //Update analytics
        adPrefsCache.analyticsList().forEach { partner ->
            adPrefsCache.setAnalyticsConsent(partner, select && viewModel.isAllPurposesConsented(partner.purposes))
        }
        // Entries of legIntAnalyticsList are set true only on select; deselect leaves them
        // unchanged.
        if (select) {
           adPrefsCache.legIntAnalyticsList().forEach { partner ->
                adPrefsCache.setAnalyticsLegInt(partner, true)
            }
        }

        // IAB and analytics rows read back from the cache, while header, other and agap rows
        // recompute with the same formulas used for the cache above.
        viewModel.allItems.forEach { item ->
            when (item) {
                is IabPartnerData -> {
                    item.isSelected = adPrefsCache.vendorsConsent().get(item.vendorData.id)
                }
                is PartnerHeaderData -> {
                    item.isSelected = select
                }
                is OtherPartnerData -> {
                    item.isSelected = select && essentialsConsented
                }
                is AgapPartnerData -> {
                    item.isSelected = select && viewModel.isAgapPartnerAllowed(item.agapPartner.id, essentialsConsented)
                }
                is AnalyticsPartnerData -> {
                    item.isSelected = adPrefsCache.analyticsConsent()[item.analyticsData]
                    item.isLegIntSelected = adPrefsCache.analyticsLegIntConsent()[item.analyticsData]
                }
            }
        }
        viewModel.updateItems()
    }
}
