/*
 * Creates one Unity mediation adapter for each ad type: banner, interstitial, rewarded.
 */
package ads.mediation.unity

import com.lorrafen.ads.AdType

class AdapterHolder {
    val banner = BannerAdapter(AdType.BANNER)
    val interstitial = InterstitialAdapter(AdType.INTERSTITIAL)
    val rewarded = RewardedAdapter(AdType.REWARDED)
}
