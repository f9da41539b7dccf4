package com.lorrafen.ads.fragmentation

import android.content.Context
import app.consent.ConsentStatus
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.MediatorType

/**
 * The part of the app that talks to one ad network's SDK beside the mediator: hands it the
 * consent (as the full status, or as a personalised flag) and switches its test mode.
 */
internal abstract class BaseAdNetworkFragment(
    val adNetwork: AdNetwork,
    protected val context: Context
) {
    open val iabConsentConsumer: ((ConsentStatus) -> Unit)? = null

    open val boolConsentConsumer: ((Boolean) -> Unit)? = null

    open val enableTesting: ((Boolean) -> Unit)? = null

    /** The order in which the networks get the consent under this mediator; lower goes first. */
    open fun determineConsentPriority(mediator: MediatorType): Int = DEFAULT_PRIORITY

    /** The network's vendor may personalise ads. */
    fun isPersonalized(consent: ConsentStatus): Boolean = consent.hasVendor(adNetwork.networkName)

    fun applyConsent(consent: ConsentStatus) {
        iabConsentConsumer?.invoke(consent)
        boolConsentConsumer?.invoke(isPersonalized(consent))
    }

    companion object {
        const val DEFAULT_PRIORITY = 64
    }
}
