package consent.navigation

/** The kinds of consent pages: the consent flow, the privacy settings page, the browser. */
enum class NavigationGroup { CONSENT, PRIVACY_SETTINGS, BROWSER }
