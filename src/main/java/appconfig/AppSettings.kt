package appconfig

/** The adaptive banner switches: inline (MAX, AdMob) and full-width (ironSource, Moloco). */
class AppSettings(val inlineConfig: AdaptiveConfig, val fullscreenConfig: AdaptiveConfig) {
    class AdaptiveConfig(val adaptiveEnabled: Boolean)
}
