package app.consent

/** The next step of the consent flow. */
enum class ConsentStatus2 {
    SHOW_TERMS,
    SHOW_ADS_CONSENT,
    FINISH
}
