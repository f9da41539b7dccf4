package com.lorrafen.ads.fragmentation

import android.content.Context
import app.consent.ConsentStatus
import com.ogury.sdk.Ogury

internal class OguryConsentConsumer(
    private val context: Context,
    private val fragment: OguryFragment
) : (ConsentStatus) -> Unit {
    override fun invoke(consent: ConsentStatus) {
        // Outside CCPA nothing is written; otherwise the flag is the inverse of personalization.
        if (consent.isCcpaApplicable) {
            Ogury.setPrivacyData(context, "us_optout", !fragment.isPersonalized(consent))
        }
    }
}
