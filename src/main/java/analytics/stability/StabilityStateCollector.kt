/*
 * Stores a new stability config on the owner and starts ANR tracking when background tracking is
 * on. It stops the pre-detector when that detector's own config says it is disabled; this code
 * never restarts it.
 */
package analytics.stability

import anr.StabilityConfig

internal class StabilityStateCollector(
    val owner: AdsManager
) {
    suspend operator fun invoke(config: StabilityConfig) {
        owner.config = config
        owner.trackAnrInBackground = config.trackAnrInBackground
        if (owner.trackAnrInBackground) {
            owner.startAnrTracking()
        }
        val anrPreDetector = owner.anrPreDetector
        if (!anrPreDetector.configProvider().isEnabled) {
            anrPreDetector.stopWatching()
        }
    }
}
