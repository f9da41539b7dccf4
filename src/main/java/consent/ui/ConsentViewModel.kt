/*
 * Shows the terms screen and, once the user accepts, records acceptance and hands the consent
 * process on. It either moves to the ads consent step or finishes. onPositiveAction emits the next
 * ConsentStatus2 through the consent manager. onStateChanged reacts to SHOW_ADS_CONSENT by
 * navigating once, and a flag in the SavedStateHandle records that this has happened. The
 * awaitingConsent flag is shared by both methods: it blocks repeated accepts until the ads consent
 * step re-arms it.
 */
package consent.ui

import androidx.lifecycle.SavedStateHandle
import app.consent.ConsentManagerImpl
import app.consent.ConsentStatus2
import com.lorrafen.analytics.event.Event
import app.consent2.ConsentStatusPresenter as ConsentLogger
import router.ConsentNavigator
import consentrequest.ConsentRequestState
import consentrequest.ConsentRequestViewModel
import easyconsent.EasyConsentState
import resources.ResourceProvider

/**
 * [ConsentRequestViewModel] extension hooking into gdpr acceptance
 */
internal class ConsentViewModel(
    navigator: ConsentNavigator,
    resourceProvider: ResourceProvider,
    consentManager: ConsentManagerImpl,
    consentLogger: ConsentLogger,
    savedStateHandle: SavedStateHandle,
) : ConsentRequestViewModel(
    navigator = navigator,
    resourceProvider = resourceProvider,
    consentManager = consentManager,
    consentLogger = consentLogger,
    savedStateHandle = savedStateHandle
) {

    /** The terms can be accepted; false while the acceptance is on its way. */
    private var awaitingConsent = true

    /**
     * Starts every new instance on the terms state before any consent status arrives.
     */
    init {
        stateLiveData.value = ConsentRequestState.terms()
    }

    override fun onPositiveAction() {
        // Ignores further taps after the first accept, so acceptance is stored, emitted and logged
        // once per armed period.
        if (awaitingConsent) {
            awaitingConsent = false
            consentManager.setEasyConsentState(EasyConsentState.ACCEPTED)
            // The branch picks the emitted status: unknown EU privacy leads to SHOW_ADS_CONSENT,
            // anything else to FINISH.
            if (consentManager.isEuUnknownPrivacy()) {
                // Go and ask consent from user
                consentManager.consentResult.emit(ConsentStatus2.SHOW_ADS_CONSENT)
            } else {
                // Just finish consent process
                consentManager.consentResult.emit(ConsentStatus2.FINISH)
            }

            // Event
            consentLogger.logEvent(
                Event.Builder("gdpr_terms_accepted")
            )
        }
    }

    override fun onStateChanged(state: ConsentStatus2) {
        // The base class handles the state first; the navigation below is extra behaviour layered
        // on top.
        super.onStateChanged(state)

        // A missing key counts as not shown, so a fresh handle navigates on the first
        // SHOW_ADS_CONSENT.
        val isShown = savedStateHandle.get<Boolean>(ADS_CONSENT_SHOWN_KEY) ?: false
        if (state == ConsentStatus2.SHOW_ADS_CONSENT && !isShown) {
            // Re-arms onPositiveAction so the next positive action on the following screen is
            // handled.
            awaitingConsent = true
            navigator.navigate(ConsentRequestState.Action(0))
            // Set after navigating so a repeated SHOW_ADS_CONSENT, including one after state
            // restoration, does not navigate again.
            savedStateHandle.set(ADS_CONSENT_SHOWN_KEY, true)
        }
    }

    private companion object {
        const val ADS_CONSENT_SHOWN_KEY = "ads_consent_shown"
    }

}
