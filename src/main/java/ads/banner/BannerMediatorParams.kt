/*
 * Load arguments for one banner request: a custom floor plus the bannerInfo and placement that
 * BannerLoadParams requires.
 */
package ads.banner

import banner.BannerLoadParams

import ads.banner2.BannerInfoProvider as BannerInfo

import customfloor.CustomFloor

internal data class BannerMediatorParams(
    val customFloor: CustomFloor,
    override val bannerInfo: BannerInfo,
    override val placement: String
) : BannerLoadParams
