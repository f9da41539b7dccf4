package config

/**
 * The click protection of banners from Google networks: a touch-eating zone over [zone] percent
 * of the banner's width, at the [placement] side.
 */
data class BannerConfig(
    val enabled: Boolean,
    val placement: ProtectionPlacement,
    val zone: Int
) {
    /** Right edge of the banner, its left edge, or its centre. */
    enum class ProtectionPlacement { RIGHT, LEFT, CENTER }
}
