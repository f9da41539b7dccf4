/*
 * Read-only view of event settings: enablement, event lifetime and batching thresholds.
 */
package analytics.ets.config

interface EtsConfig {
    val isEnabled: Boolean
    val eventLifetimeDays: Int
    val batchThresholdCount: Int
    val batchTimeThresholdSeconds: Long
    val generalParamsSendingEnabled: Boolean
}
