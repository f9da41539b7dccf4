package appconfig

/** Whether adaptive banner sizes are on for inline (MAX, AdMob) and full-width (ironSource, Moloco) banners. */
data class AppSettings(
    val inlineConfig: AdaptiveConfig,
    val fullscreenConfig: AdaptiveConfig
) {
    data class AdaptiveConfig(val adaptiveEnabled: Boolean)
}
