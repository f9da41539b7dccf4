package app.dalvavel

/**
 * Adds the banner-only precache and adaptive settings to the base dalvavel config.
 */
internal interface BannerDalvaVelConfig : DalvaVelConfig {

    fun isPrecacheEnabled(): Boolean

    fun isAdaptive(): Boolean

    fun getPrecachePriceMultiplier(): Double

    fun getPrecacheTimeMillis(): Long

}
