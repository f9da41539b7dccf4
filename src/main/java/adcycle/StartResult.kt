/*
 * How a start ended: rejected, or started with an impression id.
 */
package adcycle

import impression.ImpressionId

sealed class StartResult {
    object Rejected : StartResult()
    data class Started(val impressionId: ImpressionId) : StartResult()
}
