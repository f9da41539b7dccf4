/*
 * Turns consentStore into a Flow and calls onReadyToFinish on every emission; it stays suspended
 * until that stream ends or the coroutine is cancelled.
 */
package consent.ui.consent

import com.lorrafen.consent2.ui.consent.ConsentViewModel
import kotlinx.coroutines.rx2.asFlow

class SubscribeReadyCoroutine(
    private val viewModel: ConsentViewModel
) {

    suspend operator fun invoke() {
        viewModel.consent.consentStore
            .asFlow()
            .collect {
                viewModel.onReadyToFinish()
            }
    }
}
