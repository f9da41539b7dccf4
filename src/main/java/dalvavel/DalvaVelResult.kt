package dalvavel

import banner.BannerAd

/** How one run of the banner's DalvaVel auction ended: the winning banner, or why there is none. */
internal data class DalvaVelResult(val banner: BannerAd?, val issue: String?)
