package app.consent.partners

import app.analytics.events.AnalyticsEvents
import java.util.logging.Level

/**
 * Two-argument callback: adds an item to a set, or combines the config and GDPR flags into a single output.
 */
internal class ConfigGdprCombiner(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(config: Any?, gdpr: Any?): Any = when (kind) {
        // Kind 0 ignores `config`: `gdpr` is the existing set and `owner` is the item added to it.
        0 -> (gdpr as Set<AgapPartnerData>) + (owner as AgapPartnerData)
        else -> {
            // These casts throw if either value is null or not a Boolean.
            config as Boolean
            gdpr as Boolean

            val logger = (owner as AnalyticsEvents).logger
            val level = Level.CONFIG
            // The message is only built and logged when the logger is enabled.
            if (logger.isEnabled) {
                logger.delegate.log(level, "[REG] Controller state: config=$config, gdpr=$gdpr")
            }

            //Only returns true when both config and gdpr responds with true values.
            config && gdpr
        }
    }
}
