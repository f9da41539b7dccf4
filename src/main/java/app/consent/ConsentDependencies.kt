package app.consent

import app.consent3.ConsentMigrationTarget
import ccpa.CcpaConsentConfig
import gpp.GppConsentConfig

/** Consent components for each regulation. */
public interface ConsentDependencies {

    /** GDPR consent component. */
    public val gdprConfig: ConsentMigrationTarget

    /** CCPA consent component. */
    public val ccpaConfig: CcpaConsentConfig

    /** GPP consent component. */
    public val gppConfig: GppConsentConfig
}
