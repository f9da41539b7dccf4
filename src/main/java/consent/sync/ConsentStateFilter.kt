/*
 * Keeps AGAP consent pairs whose state isn't UNKNOWN, ignoring the pair's first value.
 */
package consent.sync

import app.consent3.EasyConsentStatus as AgapState

object ConsentStateFilter : (Pair<*, AgapState>) -> Boolean {

    override fun invoke(pair: Pair<*, AgapState>): Boolean {
        val (_, state) = pair
        return state != AgapState.UNKNOWN
    }
}
