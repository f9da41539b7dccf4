/*
 * Checks that a California consent answer limits ad tracking: the mediation SDK's consent is
 * false, and a level event sent with consent params reaches no analytics service. A later US
 * answer must turn that consent on, so the next event reaches Firebase. The class shares the
 * analytics servers, with their event sink, and the consent server. The consent server's URL goes
 * in through consent.server.url before the modules start.
 */
package com.lorrafen.consent2.unity

import com.ironsource.mediationsdk.IronSource
import com.lorrafen.ads.unity.AdsGame
import com.lorrafen.modules.ModulesInitializer
import com.lorrafen.template.AnalyticsServers
import com.lorrafen.template.waitFor
import config.ConfigFactory
import consent.ConsentController
import consentserver.ConsentServer
import easyconsent.EasyConsentState
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracker.AnalyticsTracker
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LimitAdTrackingTest {

    companion object {
        private lateinit var servers: AnalyticsServers
        private lateinit var consent: ConsentServer

        @BeforeClass
        @JvmStatic
        fun startServers() {
            servers = AnalyticsServers("""{"ads":{"networks":{"high_mediator":{"units":{"interstitial":"inter-main"}}}}}""")
            consent = ConsentServer("US-CA", File("stubs/consentserver/vendor-list.json")).start()
            System.setProperty("consent.server.url", consent.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            servers.stop()
            consent.stop()
            System.clearProperty("consent.server.url")
        }
    }

    /** (service, name) of the game's level events that the sink received. */
    private fun levels() = servers.sink.events().map { it.get("service").asString to it.get("name").asString }
        .filter { it.second.startsWith("level_") }

    @Test
    fun inCaliforniaNoNetworkPersonalisesAndTheGamesEventsReachNoService() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val manager = ConsentController.init(app).consentManager
        // Waits for the US-CA answer to switch limited ad tracking on before consent is accepted
        // and announced.
        waitFor { manager.gdprConsentManager.isLatEnabled }
        manager.setEasyConsentState(EasyConsentState.ACCEPTED)
        manager.notifyConsentChanged()
        AdsGame().start()
        assertEquals(false, IronSource.getConsent())
        ConsentPlugin.SendEventWithConsentParams("level_start")

        // Elsewhere in the US ad tracking is not limited: the next answer lets the networks and services in.
        consent.country = "US"
        manager.notifyConsentChanged()
        // The adapter repository's isActive is awaited together with the SDK consent, so level_end
        // is sent only after both have changed.
        val firebase = AnalyticsTracker.adapterManager(app, ConfigFactory.init(app)).adapterRepository
        waitFor { IronSource.getConsent() == true && firebase.isActive }
        ConsentPlugin.SendEventWithConsentParams("level_end")
        waitFor { "firebase" to "level_end" in levels() }
        // level_start was sent while tracking was limited, so it must not appear for any service,
        // not even later.
        assertTrue(levels().toString(), levels().none { it.second == "level_start" })
    }
}
