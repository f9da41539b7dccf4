package consent.adprefs

import android.view.View
import controller.ConsentController
import events.ConsentEvent
import events.ConsentPayload
import app.consent3.EasyConsentStatus

internal class AcceptAllButtonListener(
    private val owner: AdPrefsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = owner.viewModel
        // The flag is cleared before any work, so a repeated tap returns early.
        if (!viewModel.acceptAllPending) return
        viewModel.acceptAllPending = false

        val consentManager = viewModel.consentManager
        val consentController = viewModel.consentController as ConsentController

        // Read before the states are accepted, so tracking sees the header state from before the
        // tap.
        val startState = (viewModel.items.find { it is AdPrefsHeaderData } as AdPrefsHeaderData).isSelected
        viewModel.logger.trackAcceptAllPurposes(startState)

        viewModel.adPrefsCache.apply {
            purposeIds.forEach {
                purposeStates().accept(it)
            }
            legIntPurposeIds.forEach {
                legIntStates().accept(it)
            }
            isBusy = true
        }

        // Finish consent
        consentManager.apply {
            privacyStore.prepare()
            // The consent state is built from the cache after prepare and before it is saved.
            val newState = viewModel.adPrefsCache.consentBuilder().build()

            privacyStore.save(
                consent = EasyConsentStatus.ACCEPTED,
                lastUpdate = viewModel.adPrefsCache.lastUpdated,
                vendorListState = newState.vendorListState,
                adsPartnerListState = newState.adsPartnerListState
            )

            settingsStore.track(
                ConsentEvent.ACCEPTED,
                viewModel.adPrefsCache.buildPayload().let { ConsentPayload(it.params.toMap(), it.extras) }
            )
            privacyConsent.commit()
            // The cache is reset only after the state and the payload have been built from it.
            viewModel.adPrefsCache.reset()
            finishConsent()
        }

        // The flow is stopped last, after consent has been finished.
        consentController.consentFlow.stop()
    }
}
