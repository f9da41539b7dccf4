/*
 * Holds one immutable settings snapshot; the mutable Builder starts from defaults, and build
 * replaces out-of-range values before copying them into the snapshot.
 */
package analytics.ets.config

internal data class EtsConfigImpl(
    override val isEnabled: Boolean,
    override val eventLifetimeDays: Int,
    override val batchTimeThresholdSeconds: Long,
    override val batchThresholdCount: Int,
    override val generalParamsSendingEnabled: Boolean
) : EtsConfig {

    class Builder {
        var isEnabled: Boolean = true
        var eventLifetimeDays: Int = 20
        var batchThresholdCount: Int = 50
        var batchTimeThresholdSeconds: Long = 60
        var isGeneralParamsSendingEnabled: Boolean = true

        /**
         * Example: a batchThresholdCount of 10 becomes 50 and a batchTimeThresholdSeconds of 29
         * becomes 60, while 25 and 30 pass; the replacements are also written back into the
         * builder's own fields.
         */
        fun build(): EtsConfigImpl {
            // Out-of-range values are replaced with the defaults
            if (eventLifetimeDays <= 0) {
                eventLifetimeDays = 20
            }
            if (batchThresholdCount < 25) {
                batchThresholdCount = 50
            }
            if (batchTimeThresholdSeconds < 30) {
                batchTimeThresholdSeconds = 60
            }
            // isEnabled and the general-params flag are passed through as set, with no check.
            return EtsConfigImpl(
                isEnabled = isEnabled,
                eventLifetimeDays = eventLifetimeDays,
                batchTimeThresholdSeconds = batchTimeThresholdSeconds,
                batchThresholdCount = batchThresholdCount,
                generalParamsSendingEnabled = isGeneralParamsSendingEnabled
            )
        }
    }
}
