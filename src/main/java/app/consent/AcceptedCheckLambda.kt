package app.consent

import consentstate.EasyConsentState

/**
 * Only ACCEPTED passes. Every other state counts as not accepted.
 */
object AcceptedCheckLambda : (EasyConsentState) -> Boolean {
    override fun invoke(state: EasyConsentState): Boolean {
        return state == EasyConsentState.ACCEPTED
    }
}
