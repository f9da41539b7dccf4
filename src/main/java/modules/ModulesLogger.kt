/*
 * Passes one log level to every module logger listed in setLogLevel and then to its own
 * LoggerBridge base. MODULES is the shared instance.
 */
package modules

import amazon.AmazonLogger
import app.util.LoggerBridge
import applovin.AppLovinLogger
import audiencenetwork.AudienceNetworkLogger
import chartboost.ChartboostLogger
import com.lorrafen.unity.UnityLogger
import logging.ConsentLog
import fan.FanLogger
import gdpr.GdprLogger
import inmobi.InMobiLogger
import ironsource.IronSourceLogger
import java.util.logging.Level
import liftoff.LiftoffLogger
import manager.ManagerLogger
import max.MaxLogger
import tapjoy.TapjoyLogger
import unityads.UnityAdsLogger
import vungle.VungleLogger

internal class ModulesLogger(
    tag: String,
    name: String
) : LoggerBridge(tag, name) {

    /**
     * Each module keeps its own logger, so a module that is not listed here keeps its old level.
     * All loggers but UnityLogger take the level through setLogLevel; UnityLogger has its
     * handler's level set directly.
     */
    override fun setLogLevel(level: Level) {
        GdprLogger.setLogLevel(level)
        MaxLogger.setLogLevel(level)
        AppLovinLogger.setLogLevel(level)
        AmazonLogger.setLogLevel(level)
        ChartboostLogger.setLogLevel(level)
        LiftoffLogger.setLogLevel(level)
        InMobiLogger.setLogLevel(level)
        IronSourceLogger.setLogLevel(level)
        ManagerLogger.setLogLevel(level)
        UnityAdsLogger.setLogLevel(level)
        AudienceNetworkLogger.setLogLevel(level)
        FanLogger.setLogLevel(level)
        UnityLogger.handler.level = level
        TapjoyLogger.setLogLevel(level)
        VungleLogger.setLogLevel(level)
        ConsentLog.setLogLevel(level)

        // The base level is set last, after every listed module has received the level.
        super.setLogLevel(level)
    }

    companion object {

        /**
         * Gets the logger for modules.
         */
        @JvmField
        val MODULES = ModulesLogger("Modules", "com.lorrafen.modules")

    }

}
