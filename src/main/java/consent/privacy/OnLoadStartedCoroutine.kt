/*
 * Waits ten seconds on the default dispatcher, then reports the load as finished with status 408
 * to the view model.
 */
package consent.privacy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnLoadStartedCoroutine(
    private val viewModel: PrivacySettingsViewModel
) {
    suspend fun invoke() {
        withContext(Dispatchers.Default) {
            OnLoadStartedDelayCoroutine().invoke()
        }
        // Timeout
        viewModel.onLoadFinished(408)
    }
}
