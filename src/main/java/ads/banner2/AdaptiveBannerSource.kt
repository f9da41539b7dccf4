/*
 * Declares a banner source that can report adaptive support per provider and its current banner
 * size.
 */
package ads.banner2

import bannerads.BannerSource
import com.lorrafen.ads.AdProviderType as AdProvider

internal interface AdaptiveBannerSource : BannerSource {

    fun isAdaptiveFor(provider: AdProvider): Boolean

    fun getBannerSize(): EasyBannerSize

}
