package com.lorrafen.ads.fragmentation

import android.content.Context
import app.consent.ConsentStatus
import com.lorrafen.ads.MediatorType
import logging.AdLogger
import java.util.logging.Level

/**
 * The network parts of the app (one per ad network SDK beside the mediator), made by name as the
 * SDKs' keep rules expect; a part whose SDK is absent is left out.
 */
internal class NetworkConsent(context: Context) {

    val fragments: List<BaseAdNetworkFragment> = FRAGMENTS.mapNotNull { name ->
        try {
            Class.forName(name).getConstructor(Context::class.java).newInstance(context) as BaseAdNetworkFragment
        } catch (e: Throwable) {
            if (AdLogger.enabled) AdLogger.logger.log(Level.WARNING, "[Consent] $name left out: $e")
            null
        }
    }

    /** Hands the consent to every network, in the order the mediator asks. */
    fun apply(consent: ConsentStatus, mediator: MediatorType) {
        fragments.sortedBy { it.determineConsentPriority(mediator) }.forEach { fragment ->
            try {
                fragment.applyConsent(consent)
            } catch (e: Exception) {
                if (AdLogger.enabled) AdLogger.logger.log(Level.SEVERE, "[Consent] ${fragment.adNetwork} failed", e)
            }
        }
    }

    fun enableTesting(enabled: Boolean) {
        fragments.forEach { it.enableTesting?.invoke(enabled) }
    }

    private companion object {
        val FRAGMENTS = listOf(
            "IronSourceFragment", "MintegralFragment", "MobileFuseFragment", "MolocoFragment", "OguryFragment",
            "PubnativeFragment", "TikTokFragment", "UnityFragment", "VungleFragment"
        ).map { "com.lorrafen.ads.fragmentation.$it" }
    }
}
