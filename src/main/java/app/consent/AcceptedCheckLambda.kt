/*
 * Predicate that is true only when the given consent state is ACCEPTED.
 */
package app.consent

import easyconsent.EasyConsentState

object AcceptedCheckLambda : (EasyConsentState) -> Boolean {
    override fun invoke(state: EasyConsentState): Boolean {
        return state == EasyConsentState.ACCEPTED
    }
}
