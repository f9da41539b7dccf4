/*
 * Collects one load cycle's provider attempts. onCycleStarted opens a fresh AttemptData and clears
 * the start times, onStart notes when a provider began, onFinish appends its outcome and duration,
 * and buildAttemptData hands over the data once with the total duration. Every call locks the
 * tracker, so providers may report from different threads.
 */
package attempt

import adcache.CachedAdInfo
import app.util.LoggerBridge
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProvider
import com.lorrafen.ads.AdType
import com.lorrafen.analytics.event.Event
import loadproperties.LoadCycleProperties
import timing.TimeSource
import java.util.logging.Level

/** Records what each provider did in one load cycle, for the attempt event. */
open class ControllerAttemptTracker(
    private val adType: AdType,
    private val timeSource: TimeSource,
    private val log: LoggerBridge
) {
    private var cycle: AttemptData? = null
    private val started = HashMap<AdProvider, Long>()

    fun onCycleStarted(properties: LoadCycleProperties) = onCycleStarted(properties.impressionId.id, properties.mediation.adUnit)

    @Synchronized
    fun onCycleStarted(impressionId: String, adUnit: String?) {
        // Start times from a previous cycle are dropped, so they cannot time this cycle's
        // providers.
        started.clear()
        cycle = AttemptData(adType, impressionId, adUnit, timeSource.now())
    }

    @Synchronized
    fun onStart(provider: AdProvider) {
        started[provider] = timeSource.now()
    }

    @Synchronized
    fun onFinish(
        provider: AdProvider,
        network: AdNetwork? = null,
        revenue: Double? = null,
        issue: String? = null,
        cachedAdInfo: CachedAdInfo? = null
    ) {
        // A finish with no open cycle is ignored.
        val data = cycle ?: return
        // A provider that never called onStart is timed from the cycle's start. For example, a
        // cycle that started at 1000 and a finish at 1450 give 450.
        val start = started.remove(provider) ?: data.startedAt
        // The reuse count comes from the cached ad info, and is 0 when there is none.
        data.providers += ProviderAttempt(provider, network, revenue, issue, cachedAdInfo?.count ?: 0, timeSource.now() - start)
        if (log.enabled) log.logger.log(Level.FINE, "[$adType] $provider finished: ${network?.networkName} $revenue $issue")
    }

    /** The finished cycle's data, once; null when no cycle ran since. */
    @Synchronized
    fun buildAttemptData(): AttemptData? {
        val data = cycle ?: return null
        // Cleared so that a second call returns null until the next cycle starts.
        cycle = null
        data.duration = timeSource.now() - data.startedAt
        return data
    }
}

data class AttemptData(
    val adType: AdType,
    val impressionId: String,
    val adUnit: String?,
    val startedAt: Long
) {
    /**
     * Providers are listed in the order they finished.
     */
    val providers = ArrayList<ProviderAttempt>()
    var duration: Long = 0

    /** The attempt event [name] with this cycle's data, each provider as `provider:network:revenue:issue:reuses`. */
    fun toEvent(name: String): Event = Event.Builder(name)
        .put(impressionId, "impression_id")
        .put(adUnit, "ad_unit")
        .put(duration, "duration")
        .put(providers.joinToString(";") { "${it.provider.apiName}:${it.network?.networkName}:${it.revenue}:${it.issue ?: ""}:${it.reuseCount}" }, "providers")
        .build()
}

data class ProviderAttempt(
    val provider: AdProvider,
    val network: AdNetwork?,
    val revenue: Double?,
    val issue: String?,
    val reuseCount: Int,
    val duration: Long
)
