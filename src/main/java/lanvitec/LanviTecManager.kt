/*
 * Runs a fixed sequence of gates over the LanviTec config, the current session id and stored
 * impression counters, returning false at the first gate that fails and logging why. The order is:
 * enabled flag, declared placement, minimum session, minimum interstitial impressions, per-user
 * cap, time since the last LanviTec impression, then every-N spacing. The impression-start and
 * delay gates apply only when impressionEveryN is zero, and the every-N gates only when it is
 * positive. The manager only reads these counters and never updates them.
 */
package lanvitec

import app.storage.AdsPreferences
import logging.SdkLogger
import promoconfig.LanviTecConfig
import session.SessionTracker
import java.util.concurrent.TimeUnit
import java.util.logging.Level

/**
 * Decides whether LanviTec can be shown.
 */
internal class LanviTecManager(
    initialConfig: LanviTecConfig,
    private val dependencies: LanviTecDependencies,
    private val sessionTracker: SessionTracker,
    private val counters: AdsPreferences,
) {

    /** LanviTec configuration */
    private var config: LanviTecConfig = initialConfig

    /**
     * Returns true if LanviTec is enabled and can be shown at [placement].
     */
    fun canShow(placement: String?): Boolean {
        SdkLogger.logger.log(Level.FINE) { "[LanviTecManager] CONFIG: ${config}" }

        if (!config.isEnabled()) {
            SdkLogger.logger.log(Level.FINE) { "[LanviTecManager] can't show LanviTec: disabled in config" }
            return false
        }

        // A null placement skips this check, so callers that pass no placement get through
        // whatever the declared list holds.
        if (placement != null && placement !in config.placements()) {
            SdkLogger.logger.log(Level.FINE) {
                "[LanviTecManager] can't show LanviTec: placement is not declared in the config"
            }
            return false
        }

        val session = sessionTracker.session.id
        // With sessionStart 3, session id 2 is blocked and session id 3 passes.
        if (session < config.sessionStart()) {
            SdkLogger.logger.log(Level.FINE) {
                "[LanviTecManager] can't show LanviTec: session count is not reached"
            }
            return false
        }

        if ((config.impressionEveryN() == 0) && (counters.interstitialImpressionCount < config.impressionStart())) {
            SdkLogger.logger.log(Level.FINE) {
                "[LanviTecManager] can't show LanviTec: impression count is not reached"
            }
            return false
        }

        // CAP check
        if (counters.interstitialLanviTecImpressionCount >= config.userCap()) {
            SdkLogger.logger.log(Level.FINE) {
                "[LanviTecManager] can't show LanviTec: user cap was reached"
            }
            return false
        }

        if (config.impressionEveryN() == 0 && config.impressionDelaySeconds() > 0) {
            // Elapsed time is truncated to whole seconds, and a value equal to the delay still
            // blocks: with a 30-second delay, 30.9 seconds gives elapsed 30 and fails.
            val elapsed = TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis() - counters.interstitialLanviTecLastImpression
            )
            // If the cooldown is not yet over, prevent showing.
            if (elapsed <= config.impressionDelaySeconds()) {
                SdkLogger.logger.log(Level.FINE) {
                    "[LanviTecManager]: Can't show LanviTec because impression delay timeout has not yet expired. (Config delay: ${config.impressionDelaySeconds()}, Elapsed time: $elapsed)"
                }
                return false
            }
        }

        if (config.impressionEveryN() > 0) {
            val n = config.impressionEveryN()

            // Counter including the impression about to be shown
            val total_impressions = counters.impressionNCounter + 1
            val passesGate = total_impressions >= config.impressionEveryN()

            // With strict mode off, any count at or past N passes. With it on, only multiples of N
            // pass, so N 3 allows counts 3, 6 and 9.
            val passesCycle = (total_impressions % n == 0) || !config.isEveryNStrict()

            if (!passesGate) {
                SdkLogger.logger.log(Level.FINE) {
                    "[LanviTecManager] can't show LanviTec: Impression Every N gap condition is not met: counter: $total_impressions, impressionEveryN: ${config.impressionEveryN()}"
                }
                return false
            }

            if (!passesCycle) {
                SdkLogger.logger.log(Level.FINE) {
                    "[LanviTecManager] can't show LanviTec: LanviTec ad not shown because the impression count (${counters.impressionNCounter}) is not a multiple of impression_every_n param (${config.impressionEveryN()})."
                }
                return false
            }
        }

        return true
    }
}
