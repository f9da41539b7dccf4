package logging

import app.util.LoggerBridge

/**
 * The ads logger: ad controllers, banners, interstitials, auctions and bids. Its level is set by the app and by AdsInit.
 */
object AdLogger : LoggerBridge("Ads", "com.lorrafen.ads")
