/*
 * Bundles the five collaborators BannerMediator passes to its network adapters; which ones a given
 * adapter receives depends on the configured network.
 */
package ads.banner

import bid.BidConfigProvider as AdLogger

import mediator.BannerMediatorArgs.Components as AdNetworkRegistry

import app.ironsource.banner.LevelPlayBannerService as BidProvider

import ceiling.PriceCeiling

import max.MaxBannerService as PriceFloorProvider

internal class BannerDependencies(
    val adNetworkRegistry: AdNetworkRegistry,
    val priceFloorProvider: PriceFloorProvider,
    val bidProvider: BidProvider,
    val bannerContainerFactory: AdLogger,
    val priceCeiling: PriceCeiling
)
