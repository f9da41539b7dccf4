package consent.adprefs

import android.view.View

internal class AcceptAllButtonListener(
    private val owner: AdPrefsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = owner.viewModel
        // A page that already acts on a tap returns early.
        if (!viewModel.isActive) return

        // Read before the states are accepted, so tracking sees the header state from before the
        // tap.
        val startState = (viewModel.items.find { it is AdPrefsHeaderData } as AdPrefsHeaderData).isSelected
        viewModel.logger.trackAcceptAllPurposes(startState)

        viewModel.adPrefsCache.apply {
            consentIds.forEach {
                purposesConsent().accept(it)
            }
            legIntIds.forEach {
                legIntConsent().accept(it)
            }
            vendors.forEach { vendorsConsent().accept(it.id) }
            partners().forEach { partnersConsent().accept(it.id) }
            agapPartners().forEach { agapPartnerConsents().accept(it.id) }
            analyticsList().forEach { analyticsConsent().accept(it) }
            isBusy = true
        }

        // Finish consent: everything accepted is saved as such, and the page closes.
        viewModel.save()
    }
}
