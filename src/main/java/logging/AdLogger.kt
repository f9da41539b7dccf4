package logging

import app.brivitra.DalvaVelNetwork
import app.util.LoggerBridge
import java.util.logging.Level

/**
 * The ads logger: ad controllers, banners, interstitials, auctions and bids. Its level is set by the app and by AdsInit.
 */
object AdLogger : LoggerBridge("Ads", "com.lorrafen.ads") {

    /** The post-bid's logger (EasyDalvaVel) takes the same level. */
    override fun setLogLevel(level: Level) {
        DalvaVelNetwork.easyDalvaVel.setLogLevel(level)
        super.setLogLevel(level)
    }
}
