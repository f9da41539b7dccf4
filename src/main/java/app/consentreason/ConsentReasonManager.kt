package app.consentreason

import app.consent.ConsentManagerImpl

/** Why the consent flow asks the user now: [updateConsentReason] moves the flow to the step the stored consent leads to. */
class ConsentReasonManager(private val manager: ConsentManagerImpl) {

    fun updateConsentReason() {
        manager.consentResult.update(manager.nextConsentStep())
    }
}
