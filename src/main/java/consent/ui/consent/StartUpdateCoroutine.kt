/*
 * Asks the shared InAppUpdateManager to start an update through the view model's result launcher,
 * and tells the view model when startUpdate reports no update.
 */
package consent.ui.consent

import com.lorrafen.consent2.ui.consent.ConsentViewModel
import update.InAppUpdateManager

class StartUpdateCoroutine(
    private val viewModel: ConsentViewModel
) {

    suspend operator fun invoke() {
        val hasUpdate = InAppUpdateManager.instance.get()
            .startUpdate(viewModel.activityResultLauncher)
        if (!hasUpdate) {
            viewModel.onUpdateUnavailable()
        }
    }
}
