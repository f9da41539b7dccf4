package loadproperties

import app.util.LoggerBridge
import impression.ImpressionId
import java.util.logging.Level

/**
 * The running cycle's impression id and ad unit. A new impression id starts with each cycle after
 * a show, so every shown ad has its own.
 */
class LoadCycleProperties(
    private val log: LoggerBridge,
    private val tag: String,
    val failureTracker: LoadFailureTracker
) {
    @Volatile
    var impressionId: ImpressionId = ImpressionId()
        private set

    val mediation = Mediation()

    fun updateAdUnit(adUnit: String?) {
        mediation.adUnit = adUnit
    }

    fun onShown() {
        impressionId = ImpressionId()
        failureTracker.reset()
        if (log.enabled) log.logger.log(Level.FINE, "$tag next impression: $impressionId")
    }

    class Mediation {
        /** The mediator ad unit(s) the cycle asks, null when the mediator is off. */
        @Volatile
        var adUnit: String? = null
    }
}
