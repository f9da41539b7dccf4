/*
 * Reports a DelayResult as the ad_ml_interstitial_delay event, carrying the common params, the
 * result's key as state, and whichever delay values are known.
 */
package ads.interstitial2

import adinfo.CommonEventInfoProvider

import app.analytics.Analytics

import com.lorrafen.analytics.event.Event

import mldelay.DelayResult

internal class MlDelayReporter(
    val analytics: CommonEventInfoProvider
) {

    fun reportDelay(result: DelayResult, prevDelay: Long?, curDelay: Long?) {
        val event = Event.Builder("ad_ml_interstitial_delay").apply {
            analytics.fillCommonParams(this, null)
            putParam(result.key, "state")
            // A null delay leaves its key out of the bundle, so the event may carry both delays,
            // one of them or neither.
            prevDelay?.let { bundle.putLong("prev_delay", it) }
            curDelay?.let { bundle.putLong("cur_delay", it) }
        }.build()
        // Sent through Analytics directly. The injected provider only fills the common
        // params.
        Analytics.send(event)
    }
}
