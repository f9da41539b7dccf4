package app.controller.interstitial

import com.lorrafen.ads.AdValue

internal class LoadCycleEventCollector(
    private val controller: InterstitialControllerImpl
) {

    private var value = 0.0

    /**
     * Keeps the latest value, then forwards it wrapped in a fresh AdValue.
     */
    suspend operator fun invoke(event: AdValue) {
        value = event.value
        controller.adValueEvents.b(AdValue(value))
    }
}
