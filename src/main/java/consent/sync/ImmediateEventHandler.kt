/*
 * Callback that logs the outcome of one immediate event send, tagged with its id, according to the
 * status code it receives.
 */
package consent.sync

internal class ImmediateEventHandler(
    private val manager: ImmediateEventManager,
    private val eventId: Long
) : (Int?) -> Unit {
    override fun invoke(statusCode: Int?) {
        // Only codes 0, 1, 2 and 4 are logged; null or any other code produces no output.
        if (statusCode == 0) {
            manager.logger.i { "[IMM] Immediate event sent successfully, id: $eventId" }
        } else if (statusCode == 1) {
            manager.logger.i { "[IMM] Immediate event send skipped, no Adjust ID, id: $eventId" }
        } else if (statusCode == 2) {
            manager.logger.i { "[IMM] Immediate event send skipped, no connection, id: $eventId" }
        } else if (statusCode == 4) {
            manager.logger.i { "[IMM] Immediate event send skipped, server not available, $eventId" }
        }
    }
}
