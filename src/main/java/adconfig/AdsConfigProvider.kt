/*
 * Gives the interstitial mediator and secondary unit settings through one provider function that
 * is asked again on each read.
 */
package adconfig

/** The mediator units as the ads config gives them now. */
fun interface AdsConfigProvider {
    /**
     * Each read calls current() again, so it always reflects the latest config.
     */
    val config: InterstitialAdsConfig
        get() = current()

    fun current(): InterstitialAdsConfig
}

data class InterstitialAdsConfig(
    val mediatorConfig: MediatorUnits,
    val secondaryConfig: SecondaryUnit
)

data class MediatorUnits(val adUnitId: String, val interstitialConfig: UnitState)

data class UnitState(val isEnabled: Boolean)

data class SecondaryUnit(val adUnitId: String, private val enabled: Boolean) {
    /**
     * An empty unit id counts as off, whatever the flag says.
     */
    fun isEnabled(): Boolean = enabled && adUnitId.isNotEmpty()
}
