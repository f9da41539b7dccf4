/*
 * Checks that NetworkConsent passes consent to the ad networks, observed through the ironSource
 * SDK's static consent and metadata. status builds a ConsentStatus whose hasVendor answers from
 * the given set, so vendor consent can be set per network name.
 */
package com.lorrafen.ads.fragmentation

import app.consent.ConsentStatus
import com.ironsource.mediationsdk.IronSource
import com.lorrafen.ads.MediatorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkConsentTest {

    private fun status(gdpr: Boolean, ccpa: Boolean, vendors: Set<String>) = object : ConsentStatus {
        override val isGdprApplicable = gdpr
        override val isCcpaApplicable = ccpa
        override val tcfString: String? = null
        override val vendorConsents: String? = null
        override fun hasVendor(networkName: String) = networkName in vendors
    }

    @Test
    fun doNotSellFollowsCcpaAndConsentFollowsTheVendor() {
        val networks = NetworkConsent(RuntimeEnvironment.getApplication())
        // Nine network fragments are expected; adding or removing a network changes this count.
        assertEquals(9, networks.fragments.size)

        networks.apply(status(gdpr = false, ccpa = true, vendors = emptySet()), MediatorType.MediatorPriorityHigh)
        // With no vendor consent, ironSource gets a consent of false, and CCPA sets do_not_sell to
        // the string "true".
        assertEquals(false, IronSource.getConsent())
        assertEquals("true", IronSource.getMetaData("do_not_sell"))

        // Under GDPR only the consent changes; the US flag is not touched.
        networks.apply(status(gdpr = true, ccpa = false, vendors = setOf("ironsource")), MediatorType.MediatorPriorityHigh)
        assertTrue(IronSource.getConsent()!!)
        assertEquals("true", IronSource.getMetaData("do_not_sell"))
    }
}
