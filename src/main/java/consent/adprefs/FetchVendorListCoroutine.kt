/*
 * Loads the vendor list, the stored consent state and the custom partners, and builds the ad
 * preference list items away from the calling thread. It then stores the items in the view model,
 * hides the loading and enable-all indicators and refreshes the list. Any failure, including the
 * timeout, is caught and switches the header into its error state.
 */
package consent.adprefs

import app.consent.adprefs.ConsentDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.ConsentLog
import settings.SettingsState
import vendorlist.VendorListLoader
import java.util.logging.Level

class FetchVendorListCoroutine(
    val viewModel: AdPrefsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Both loads share a single 10 second budget, and running over it throws an exception
            // that runCatching sends to onFailure.
            val (vendorListData, processFunctionStatus, vendorState) = withTimeout(10000L) {
                val vendorListData = VendorListLoader.load(
                    viewModel.consentManager.gdprManager.vendorListProvider, true, true, 3000L, false
                ).await()
                val (processFunctionStatus, vendorState) =
                    viewModel.consentManager.gdprManager.loadConsentState().await()
                Triple(vendorListData, processFunctionStatus, vendorState)
            }

            // Partner loading runs on the IO dispatcher outside the timeout, so the 10 second
            // limit does not bound it.
            val customPartners = withContext(Dispatchers.IO) {
                viewModel.consentManager.partners.agapPartnerSource.load()
            }

            // Items are built on the Default dispatcher, and the lines that follow resume on the
            // caller's context.
            val items = withContext(Dispatchers.Default) {
                viewModel.buildItems(
                    vendorListData,
                    vendorState,
                    processFunctionStatus,
                    customPartners,
                    viewModel.consentManager.partners.partnerConsent(),
                    SettingsState(viewModel.consentManager.settings.snapshot()),
                    viewModel.itemsConfig
                )
            }
            viewModel.items = items

            // Waits 300 ms before hiding the indicators and refreshing the list.
            delay(300L)
            viewModel.showLoadingLiveData.value = false
            viewModel.showEnableAllLiveData.value = false
            viewModel.updateItems()

        }.onFailure {
            val log = ConsentLog
            val level = Level.WARNING
            // The warning is written only when ConsentLog is enabled, but every failure still sets
            // the header to Error.
            if (log.enabled) {
                log.logger.log(level, "Error retrieving vendor list: ${it.message}")
            }
            viewModel.headerStateLiveData.value = ConsentDialogState.Error
        }
    }
}
