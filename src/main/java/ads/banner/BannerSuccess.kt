/*
 * Successful mediator result that wraps the loaded BannerAd and an optional price floor; it
 * supplies no success info and prints the ad's network name in upper case.
 */
package ads.banner

import banner.BannerAd

import com.lorrafen.ads.SuccessInfo

import com.lorrafen.ads.AdPrice as PriceFloor

import mediator.MediatorResult

internal data class BannerSuccess(
    override val ad: BannerAd,
    override val priceFloor: PriceFloor?
) : MediatorResult.Success, MediatorResult {

    override val notifySuccess: SuccessInfo? get() = null

    override fun toString(): String =
        "Success: ${ad.impressionData.network.networkName.uppercase()}"
}
