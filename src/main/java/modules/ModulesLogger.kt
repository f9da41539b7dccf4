package modules

import amazon.AmazonLogger
import app.util.LoggerBridge
import applovin.AppLovinLogger
import audiencenetwork.AudienceNetworkLogger
import chartboost.ChartboostLogger
import com.lorrafen.unity.UnityLogger
import consent.ConsentLogger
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

/**
 * Forwards one log level to every module logger, so a single call on MODULES changes logging
 * across all of them.
 */
internal class ModulesLogger(
    tag: String,
    name: String
) : LoggerBridge(tag, name) {

    override fun setLogLevel(level: Level) {
        GdprLogger.logger.setLogLevel(level)
        MaxLogger.logger.setLogLevel(level)
        AppLovinLogger.logger.setLogLevel(level)
        AmazonLogger.logger.setLogLevel(level)
        ChartboostLogger.logger.setLogLevel(level)
        LiftoffLogger.logger.setLogLevel(level)
        InMobiLogger.logger.setLogLevel(level)
        IronSourceLogger.logger.setLogLevel(level)
        ManagerLogger.logger.setLogLevel(level)
        UnityAdsLogger.logger.setLogLevel(level)
        AudienceNetworkLogger.logger.setLogLevel(level)
        FanLogger.logger.setLogLevel(level)
        // UnityLogger exposes a handler rather than a logger, so its level is set on the handler
        // directly.
        UnityLogger.handler.level = level
        TapjoyLogger.logger.setLogLevel(level)
        VungleLogger.logger.setLogLevel(level)
        ConsentLogger.logger.setLogLevel(level)

        // The bridge's own level is set after every module logger.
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
