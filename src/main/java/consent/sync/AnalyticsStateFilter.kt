/*
 * Keeps analytics consent pairs whose state isn't UNKNOWN; the pair's first value is not read.
 */
package consent.sync

import app.consent3.EasyConsentStatus as AnalyticsState

object AnalyticsStateFilter : (Pair<*, AnalyticsState>) -> Boolean {

    override fun invoke(pair: Pair<*, AnalyticsState>): Boolean {
        val (_, state) = pair
        return state != AnalyticsState.UNKNOWN
    }
}
