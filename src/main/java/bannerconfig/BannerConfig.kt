package bannerconfig

import com.lorrafen.ads.MediatorType

/** Which mediator the banner loads through, and whether the banner is on. */
data class BannerConfig(
    private val network: MediatorType,
    private val enabled: Boolean
) {
    fun network(): MediatorType = network

    fun isEnabled(): Boolean = enabled
}
