package consentpage

/** The routes of the terms options page: where it starts, and where "open" goes on to. */
enum class ConsentScreen(val route: String) {
    Start("terms_options"),
    Next("ad_preferences")
}
