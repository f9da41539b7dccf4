/*
 * Applies one boolean to both Vungle GDPR status and CCPA status, so the two values are always set
 * the same.
 */
package com.lorrafen.ads.fragmentation

import com.vungle.ads.VunglePrivacySettings

internal object VungleConsentSetter : (Boolean) -> Unit {
    override fun invoke(shouldProvideConsent: Boolean) {
        VunglePrivacySettings.setGDPRStatus(shouldProvideConsent, "")
        VunglePrivacySettings.setCCPAStatus(shouldProvideConsent)
    }
}
