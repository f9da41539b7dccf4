package consentflow

/** What a ConsentActivity was opened for: the first-run flow, or one of the privacy pages. */
enum class ConsentMode {
    NORMAL,
    TERMS,
    PRIVACY_POLICY,
    PRIVACY_SETTINGS,
    ADS_PRIVACY_SETTINGS,
    PRIVACY_POLICIES
}
