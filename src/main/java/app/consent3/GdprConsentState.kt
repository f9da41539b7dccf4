package app.consent3

/** The GDPR consent as a migration finds it: a privacy acceptance stored before is applied as an accepted decision. */
class GdprConsentState(private val handler: LatResultHandler) {

    fun onPrivacyAccepted() {
        ConsentMigrationTarget.Defaults.applyWithDefaults(handler, EasyConsentStatus.ACCEPTED)
    }
}
