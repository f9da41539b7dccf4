package app.consent.partners

import android.widget.CompoundButton
import com.lorrafen.analytics.event.custom.EventBuilder
import com.lorrafen.analytics.event.custom.EventSender
import consent.logging.ConsentLogger
import consent.vendors.Defaults

internal class SelectAllListener(
    private val viewModel: PartnersViewModel,
    private val header: PartnerHeaderData
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val essentialsConsented = viewModel.areAllConsented(Defaults.purposeIds)
        // A null header state counts as unselected, so a tap from null or false selects all and a
        // tap from true deselects.
        val select = header.isSelected != true
        // The logged state is the header state before this toggle is applied.
        val state = header.isSelected

        val logger = viewModel.logger
        val event = EventBuilder("gdpr_ads_partners_action")
        logger.eventInfo.fill(event)
        event.addParam(if (select) "accept" else "reject", "action")
        event.addParam(ConsentLogger.stateValue(state), "state")
        EventSender.send(event.build(), logger.analytics)

        val adPrefsCache = viewModel.adPrefsCache

        //Update vendors
        if (select) {
            //Select
            adPrefsCache.vendors.forEach { vendor ->
                val consented = adPrefsCache.selectedVendorIds.contains(vendor.id) &&
                    viewModel.isAnyConsented(vendor.purposes.map { it.id })
                // A vendor is re-selected only if it was selected before and at least one of its
                // purposes is consented.
                adPrefsCache.setVendorSelected(vendor, consented)
            }
        } else {
            //Deselect
            adPrefsCache.selectedVendorIds.forEach {
                // `select` is always false on this branch, so every previously selected vendor is
                // written as not consented.
                adPrefsCache.vendorConsents().put(it, select)
            }
            // Only this branch sets the flag directly; the select branch goes through
            // setVendorSelected.
            adPrefsCache.hasChanges = true
        }

        //Set ads and iab
        adPrefsCache.adsPartners().forEach { adPrefsCache.setAdsPartnerEnabled(it, select && essentialsConsented) }
        adPrefsCache.iabPartners().forEach { iabPartner ->
            adPrefsCache.setAgapPartnerEnabled(iabPartner, select && viewModel.shouldDisplayPartner(iabPartner.id, essentialsConsented))
        }

        //Update analytics
        adPrefsCache.analyticsPartners().forEach { partner ->
            adPrefsCache.setAnalyticsEnabled(partner, select && viewModel.areAllConsented(partner.purposes))
        }
        // Selected flags are only forced on; deselecting leaves them as they are.
        if (select) {
           adPrefsCache.analyticsPartnersSelected().forEach { partner ->
                adPrefsCache.setAnalyticsSelected(partner, true)
            }
        }

        viewModel.allItems.forEach { item ->
            when (item) {
                is IabPartnerData -> {
                    // IAB rows read back the per-vendor result above rather than `select`.
                    item.selected = adPrefsCache.vendorConsents().get(item.vendorData.id)
                }
                is PartnerHeaderData -> {
                    item.isSelected = select
                }
                is OtherPartnerData -> {
                    item.selected = select && essentialsConsented
                }
                is AgapPartnerData -> {
                    item.selected = select && viewModel.shouldDisplayPartner(item.agapPartner.id, essentialsConsented)
                }
                is AnalyticsPartnerData -> {
                    // A partner missing from either map shows as unchecked.
                    item.selected = adPrefsCache.analyticsConsents()[item.analyticsData] ?: false
                    item.legIntSelected = adPrefsCache.analyticsLegIntConsents()[item.analyticsData] ?: false
                }
            }
        }
        // Runs once, after every item has its new state.
        viewModel.updateVisibleItems()
    }
}
