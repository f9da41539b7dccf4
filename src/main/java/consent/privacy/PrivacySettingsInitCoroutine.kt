/*
 * Fetches the url and headers on the default dispatcher, then stores the pair in liveData once
 * withContext returns to the caller's dispatcher.
 */
package consent.privacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivacySettingsInitCoroutine(
    private val viewModel: PrivacySettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.liveData.value = withContext(Dispatchers.Default) {
            PrivacySettingsFetchCoroutine(viewModel).invoke()
        }
    }
}
