/*
 * Runs the user-data deletion on the IO dispatcher, notifies the deletion listener once if
 * viewModel.flag is set, then clears the application's user data.
 */
package consent.privacy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserDataCoroutine(
    private val viewModel: PrivacySettingsViewModel,
    private val userId: String?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            DeleteUserDataTimeoutCoroutine(viewModel).invoke()
        }
        // runCatching swallows an exception from the listener, so clearing the app data below
        // still runs.
        userId.runCatching {
            if (viewModel.flag) {
                viewModel.flag = false
                viewModel.deletionListener.onDataDeleted(this)
            }
        }

        viewModel.systemServices.activityManager.clearApplicationUserData()
    }
}
