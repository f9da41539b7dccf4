/*
 * Banner, interstitial and rewarded mappers that pass the caller's timeout unchanged into the bid
 * config; only the ad type differs between them.
 */
package interstitiallow

import com.lorrafen.ads.AdType
import interstitialsettings.InterstitialAdTypeMapper

class LowBannerMapper(timeout: Int) : InterstitialAdTypeMapper(AdType.BANNER, timeout)

class LowInterstitialMapper(timeout: Int) : InterstitialAdTypeMapper(AdType.INTERSTITIAL, timeout)

class LowRewardedMapper(timeout: Int) : InterstitialAdTypeMapper(AdType.REWARDED, timeout)
