package ads.banner

import adlogging.AdLogger

import adnetworks.AdNetworkRegistry

import bid.BidProvider

import ceiling.PriceCeiling

import pricefloor.PriceFloorProvider

/**
 * Holds everything BannerMediator needs to build the adapter for either mediator network.
 */
internal class BannerDependencies(
    val adNetworkRegistry: AdNetworkRegistry,
    val priceFloorProvider: PriceFloorProvider,
    val bidProvider: BidProvider,
    val bannerContainerFactory: AdLogger,
    val priceCeiling: PriceCeiling
)
