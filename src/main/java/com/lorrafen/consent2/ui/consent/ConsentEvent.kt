/*
 * Events the view model emits to drive the consent activity's splash and content views.
 */
package com.lorrafen.consent2.ui.consent

import consentrequest.ConsentRequestState

sealed interface ConsentEvent {
    object Dismissed : ConsentEvent
    object Displayed : ConsentEvent
    data class ShowConsent(val requestState: ConsentRequestState?) : ConsentEvent
    object Loading : ConsentEvent
}
