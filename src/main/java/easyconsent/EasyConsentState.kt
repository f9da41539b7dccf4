package easyconsent

import consent.ConsentValue

/** Whether the user has accepted the terms (the first-run popup). */
enum class EasyConsentState : ConsentValue {
    UNKNOWN,
    ACCEPTED
}
