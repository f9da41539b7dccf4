package consent.sync

/** Sends analytics events at once, outside the batch; [logger] tells what became of each send. */
internal class ImmediateEventManager(val logger: Logger) {

    /** Writes info lines under [tag]. */
    class Logger(private val tag: String) {
        fun i(message: () -> String) = java.util.logging.Logger.getLogger(tag).info(message)
    }
}
