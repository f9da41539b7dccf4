/*
 * Lets a CMP status through unless it asks to show the ads consent.
 */
package app.consent3

import app.consent.ConsentStatus2

internal object NotShowAdsConsentPredicate : (ConsentStatus2) -> Boolean {

    override fun invoke(status: ConsentStatus2): Boolean {
        return status != ConsentStatus2.SHOW_ADS_CONSENT
    }

}
