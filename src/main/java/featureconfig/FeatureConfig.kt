package featureconfig

/** One feature's remote settings: whether it is turned on, and whether it runs now. */
interface FeatureConfig {
    fun isEnabled(): Boolean
    fun isActive(): Boolean
}
