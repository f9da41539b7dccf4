/*
 * Defines a LoggerBridge subclass with one shared instance, easyDalvaVel, built from fixed tag
 * strings.
 */
package app.brivitra

import app.util.LoggerBridge

class DalvaVelNetwork(
    tag: String,
    loggerTag: String,
) : LoggerBridge(tag, loggerTag) {

    companion object {
        @JvmField
        val easyDalvaVel: DalvaVelNetwork = DalvaVelNetwork(
            tag = "EasyDalvaVel",
            loggerTag = "com.lorrafen.ads.dalvavel"
        )
    }

}
