package app.controller.interstitial

import com.lorrafen.ads.AdPrice

internal class LoadCycleEventCollector(
    private val controller: InterstitialControllerImpl
) {

    private var value = 0.0

    /**
     * Keeps the latest value, then forwards it wrapped in a fresh AdPrice.
     */
    suspend operator fun invoke(event: AdPrice) {
        value = event.value
        controller.adValueEvents.onNext(AdPrice(value))
    }
}
