/*
 * Handles a state code: 100 logs at CONFIG level when logging is enabled, then disposes and clears
 * the owner's ANR detector; 101 starts tracking again; other codes do nothing.
 */
package analytics.stability

import java.util.logging.Level

import logging.AdLogger

internal class AnrTrackingStopper(
    val owner: AdsManager
) {
    suspend operator fun invoke(state: Int) {
        if (state == 100) {
            val log = AdLogger
            val level = Level.CONFIG
            if (log.enabled) {
                log.logger.log(level, "stop AnrTracking")
            }
            owner.anrDetector?.let { it.dispose() }
            owner.anrDetector = null
        } else if (state == 101) {
            owner.startAnrTracking()
        }
    }
}
