package attempt

import adunit.AdUnit
import app.util.LoggerBridge
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import dalvavel.DalvaVelResult
import timing.TimeSource
import java.util.logging.Level

/** Records what each provider did in one load cycle of a banner slot, for the attempt event. */
internal class AttemptTracker(
    private val adType: AdType,
    private val timeSource: TimeSource,
    private val log: LoggerBridge
) {
    private var cycle: AttemptData? = null
    private val started = HashMap<AdProvider, Long>()

    @Synchronized
    fun onCycleStarted(adUnit: AdUnit) {
        started.clear()
        cycle = AttemptData(adType, adUnit.impressionId.id, adUnit.config.id, timeSource.now())
    }

    @Synchronized
    fun onAttemptStarted(provider: AdProvider) {
        started[provider] = timeSource.now()
    }

    /** The issue is [reason], else the auction's own when it gave no banner. */
    @Synchronized
    fun onAttemptFinished(
        provider: AdProvider,
        network: AdNetwork?,
        price: Double?,
        reason: String?,
        result: DalvaVelResult? = null
    ) {
        val data = cycle ?: return
        val start = started.remove(provider) ?: data.startedAt
        val issue = reason ?: result?.issue
        data.providers += ProviderAttempt(provider, network, price, issue, 0, timeSource.now() - start)
        if (log.enabled) log.logger.log(Level.FINE, "[$adType] $provider finished: ${network?.networkName} $price $issue")
    }

    /** The finished cycle's data, once; null when no cycle ran since. */
    @Synchronized
    fun takeAttemptData(): AttemptData? {
        val data = cycle ?: return null
        cycle = null
        data.duration = timeSource.now() - data.startedAt
        return data
    }
}
