/*
 * Keeps the latest impression and forwards each one to the controller's impressionEvents stream.
 */
package app.controller.interstitial

import loadstate.AdImpression

internal class LoadCycleStateCollector(
    private val controller: InterstitialControllerImpl
) {

    private var value: AdImpression? = null

    suspend operator fun invoke(impression: AdImpression) {
        value = impression
        controller.impressionEvents.onNext(impression)
    }
}
