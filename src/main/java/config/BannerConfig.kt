package config

/**
 * The banner click protection: when [enabled], a clickable overlay covers [zone] % of a Google
 * banner's width, at its right or left edge or in the middle ([placement]).
 */
data class BannerConfig(val enabled: Boolean, val placement: Placement, val zone: Int) {
    enum class Placement { RIGHT, LEFT, CENTER }

    companion object {
        val OFF = BannerConfig(false, Placement.RIGHT, 0)
    }
}
