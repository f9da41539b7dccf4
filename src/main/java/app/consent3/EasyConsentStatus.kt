package app.consent3

import consent.ConsentValue

/** The user's decision on personalised ads (GDPR). */
enum class EasyConsentStatus : ConsentValue {
    UNKNOWN,
    ACCEPTED,
    REJECTED,
    PARTIAL
}
