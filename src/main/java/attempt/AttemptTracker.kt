package attempt

import adunit.AdUnit
import app.util.LoggerBridge
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import dalvavel.DalvaVelResult
import timing.TimeSource

/** Records what each provider did in one load cycle of a banner slot, for the attempt event. */
internal class AttemptTracker(
    adType: AdType,
    timeSource: TimeSource,
    log: LoggerBridge
) : ControllerAttemptTracker(adType, timeSource, log) {

    fun onCycleStarted(adUnit: AdUnit) = onCycleStarted(adUnit.impressionId.id, adUnit.config.id)

    fun onAttemptStarted(provider: AdProvider) = onStart(provider)

    /** The issue is [reason], else the auction's own when it gave no banner. */
    fun onAttemptFinished(
        provider: AdProvider,
        network: AdNetwork?,
        price: Double?,
        reason: String?,
        result: DalvaVelResult? = null
    ) = onFinish(provider, network, price, reason ?: result?.issue)

    /** The finished cycle's data, once; null when no cycle ran since. */
    fun takeAttemptData(): AttemptData? = buildAttemptData()
}
