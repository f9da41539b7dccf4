/*
 * Collects a text answer for each post-bid request, per ad network in first-seen order. record()
 * adds one, track() copies them out keyed by network name, and reset() clears them. All three lock
 * the tracker, so a copy never sees a half-made record.
 */
package app.dalvavel.attempt

import ads.dalvavel.DalvaVelAdapter
import ads.dalvavel.DalvaVelRequestResult
import com.lorrafen.ads.AdNetwork

/** What each post-bid network answered since the last reset (for the attempt event). */
class AttemptTracker {
    private val results = LinkedHashMap<AdNetwork, MutableList<String>>()

    @Synchronized
    fun reset() {
        results.clear()
    }

    @Synchronized
    fun record(adapter: DalvaVelAdapter<*, *>, result: DalvaVelRequestResult<*>) {
        // Completed results add nothing. Only successes and failures are kept.
        val answer = when (result) {
            is DalvaVelRequestResult.Success -> "${result.price}:${result.attempts}"
            is DalvaVelRequestResult.Fail -> "fail:${result.error}"
            is DalvaVelRequestResult.Completed -> return
        }
        // A network's list is created at its first answer.
        results.getOrPut(adapter.adNetwork) { ArrayList() } += answer
    }

    /** network -> its answers, "price:reuses" or "fail:reason". */
    @Synchronized
    fun track(): Map<String, List<String>> = results.entries.associate { (network, answers) -> network.networkName to answers.toList() }
}
