/*
 * Banner, interstitial and rewarded mappers that differ only in ad type, each with its bid timeout
 * fixed at 0.
 */
package interstitialhigh

import com.lorrafen.ads.AdType
import interstitialsettings.InterstitialAdTypeMapper

class HighBannerMapper : InterstitialAdTypeMapper(AdType.BANNER, 0)

class HighInterstitialMapper : InterstitialAdTypeMapper(AdType.INTERSTITIAL, 0)

class HighRewardedMapper : InterstitialAdTypeMapper(AdType.REWARDED, 0)
