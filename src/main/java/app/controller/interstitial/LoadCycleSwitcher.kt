/*
 * Destroys the controller's load cycle controller, then cancels the given scope so its coroutines
 * stop.
 */
package app.controller.interstitial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class LoadCycleSwitcher(
    private val controller: InterstitialControllerImpl
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        controller.loadCycleController.destroy()
        scope.cancel()
    }
}
