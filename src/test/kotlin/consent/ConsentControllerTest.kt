/*
 * Exercises ConsentController against a local ConsentServer. The server reports a country, records
 * each sync body in received and can be made unavailable. Before each test a fresh server starts,
 * the consent.server.url property points at it, the controller's static instance is cleared by
 * reflection and the SDK is initialised; teardown undoes the property and the instance. The tests
 * follow the detected region, the consent step and load flow, the sync flag after a failed send,
 * forced re-sends, easy consent timestamps, the move of stored GDPR choices onto a new vendor
 * list, and the step chosen when a session starts.
 */
package consent

import android.app.Activity
import android.os.Looper
import app.consent.ConsentStatus2
import app.consent3.EasyConsentStatus
import consentserver.ConsentServer
import dj.SessionManagerImpl
import easyconsent.EasyConsentState
import geo.Region
import identity.Identification
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConsentControllerTest {

    private lateinit var server: ConsentServer

    @Before
    fun setUp() {
        // The server starts answering with DE; tests that need the non-EU path set country to US
        // before init.
        server = ConsentServer("DE", File("stubs/consentserver/vendor-list.json")).start()
        System.setProperty("consent.server.url", server.url)
        // The instance is also cleared before init, so a controller from an earlier test cannot
        // carry over.
        resetController()
        wi.Sdk.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("consent.server.url")
        resetController()
    }

    @Test
    fun euUserIsAskedForAdsConsentAfterTheTermsAndTheChangeIsSent() {
        val controller = ConsentController.init(RuntimeEnvironment.getApplication())
        awaitTrue { controller.getRegionCode() == Region.EU.code }
        // The first sync carries no easy consent: the key is either absent or JSON null, and
        // takeIf turns both into null.
        assertNull(server.received[0].opt("consent_easy").takeIf { it != org.json.JSONObject.NULL })
        // The sync names the install by the identification module's id (the one Unity reads).
        assertEquals(Identification.factory.create().installationId.get(), server.received[0].getString("installation_id"))

        controller.consentManager.setEasyConsentState(EasyConsentState.ACCEPTED)
        awaitRequests(2)
        // Accepting the terms sends a second sync with state 1 and ads consent marked as applying.
        // The next step is the ads popup, so the load flow has not completed.
        assertEquals(1, server.received[1].getJSONObject("consent_easy").getInt("state"))
        assertEquals(1, server.received[1].getJSONObject("consent_ads").getInt("applies"))
        assertEquals(ConsentStatus2.SHOW_ADS_CONSENT, controller.consentManager.nextConsentStep())
        // With a timeout, blockingAwait returns false if the flow has not completed within that
        // time.
        assertFalse(controller.getLoadFlow().blockingAwait(100, TimeUnit.MILLISECONDS))
    }

    @Test
    fun nonEuUserFinishesWithTheTerms() {
        server.country = "US"
        val controller = ConsentController.init(RuntimeEnvironment.getApplication())
        awaitTrue { controller.getRegionCode() == Region.WORLD.code }
        assertFalse(controller.getLoadFlow().blockingAwait(100, TimeUnit.MILLISECONDS))

        controller.consentManager.setEasyConsentState(EasyConsentState.ACCEPTED)
        awaitRequests(2)
        // Outside the EU, accepting the terms is enough for the load flow to complete.
        assertTrue(controller.getLoadFlow().blockingAwait(5, TimeUnit.SECONDS))
    }

    @Test
    fun failedSendRaisesTheSyncFlagAndTheNextStartSendsAgain() {
        server.available = false
        val first = ConsentController.init(RuntimeEnvironment.getApplication())
        // With the server down the send fails, the sync flag is raised and the region stays
        // unknown.
        awaitTrue { first.sync.settings.syncFlag.get() }
        assertEquals(Region.UNKNOWN.code, first.getRegionCode())

        server.available = true
        // A new controller stands for the next start: it has to send again, and a successful send
        // clears the flag.
        resetController()
        val next = ConsentController.init(RuntimeEnvironment.getApplication())
        awaitTrue { next.getRegionCode() == Region.EU.code }
        assertFalse(next.sync.settings.syncFlag.get())
    }

    @Test
    fun aSavedConsentPageIsSentAgainEvenWhenNothingChanged() {
        val controller = ConsentController.init(RuntimeEnvironment.getApplication())
        awaitTrue { controller.getRegionCode() == Region.EU.code }
        val sent = server.received.size
        controller.consentManager.notifyConsentChanged()
        awaitRequests(sent + 1)
        // The same consent again: only the page's save (a forced post) sends it.
        controller.consentManager.notifyConsentChanged()
        awaitRequests(sent + 2)
        // Both bodies are identical, so the second post was not dropped as a duplicate.
        assertEquals(server.received[sent].toString(), server.received[sent + 1].toString())
    }

    @Test
    fun stateKeepsFirstModifiedTimeAndNotifiesEachChange() {
        val manager = ConsentController.init(RuntimeEnvironment.getApplication()).consentManager.easyConsent
        val changes = manager.changes.test()
        manager.setState(EasyConsentState.ACCEPTED)
        val first = manager.settings.firstModifiedTimestamp.get()
        // A short pause makes the second timestamp strictly later than the first.
        Thread.sleep(5)
        manager.setState(EasyConsentState.UNKNOWN)
        assertEquals(first, manager.settings.firstModifiedTimestamp.get())
        assertTrue(manager.getLastModifiedTimestamp() > first)
        changes.assertValueCount(2)
    }

    @Test
    fun aVendorListOfANewVersionMovesTheStoredChoicesOntoItAndTheSyncSendsThem() {
        val controller = ConsentController.init(RuntimeEnvironment.getApplication())
        awaitTrue { controller.getRegionCode() == Region.EU.code }
        // The ads consent accepted on list 12, as its popup stores it: every purpose and vendor.
        val all = (1..11).associateWith { true }
        val vendors = (1..4).associateWith { true }
        // Purposes 1 to 11 and vendors 1 to 4 are all true; each map fills two of the call's four
        // map arguments.
        controller.consentManager.saveGdpr(EasyConsentStatus.ACCEPTED, 12, all, all, vendors, vendors)

        // List 13 drops vendor 3: the next load (as the ad preferences page loads it) moves the choices.
        server.vendorListFile = File("stubs/consentserver/vendor-list-13.json")
        runBlocking { controller.consentManager.gdprConsentManager.loadVendorList() }
        val store = controller.consentManager.gdprStore
        assertEquals(13, store.vendorListVersion.get())
        // After the move, vendors 1 to 4 read 1101 with vendor 3 cleared, while the overall
        // privacy state stays accepted.
        assertEquals("1101", store.vendorConsents.get())
        assertEquals(EasyConsentStatus.ACCEPTED, controller.consentManager.privacyStore.getState())
        // The sync runs on its own, so the test polls until some posted body's GDPR section names
        // version 13.
        awaitTrue { server.received.any { it.getJSONObject("consent_ads").optJSONObject("gdpr")?.optInt("vendor_list_version") == 13 } }
    }

    @Test
    fun aSessionStartedAfterTheLaunchsConsentFlowMovesItToTheStepDue() {
        server.country = "US"
        val manager = ConsentController.init(RuntimeEnvironment.getApplication()).consentManager
        awaitTrue { manager.regionProvider.region == Region.WORLD }
        // No sync answer moves the flow on meanwhile.
        server.available = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        // While the launch's flow shows the terms, a new session leaves it there.
        manager.setEasyConsentState(EasyConsentState.ACCEPTED)
        newSession(activity)
        assertEquals(ConsentStatus2.SHOW_TERMS, manager.consentResult.value)

        // Once it has ended, the next session's start asks again: the stored terms are no longer accepted.
        manager.consentResult.update(ConsentStatus2.FINISH)
        manager.setEasyConsentState(EasyConsentState.UNKNOWN)
        newSession(activity)
        assertEquals(ConsentStatus2.SHOW_TERMS, manager.consentResult.value)
    }

    /** The player leaves past the session's timeout and comes back: a new session starts. */
    private fun newSession(activity: org.robolectric.android.controller.ActivityController<Activity>) {
        val looper = shadowOf(Looper.getMainLooper())
        activity.pause().stop()
        // Idling the looper for the full timeout while the activity is stopped runs the session
        // manager's delayed work, so the restart begins a new session.
        looper.idleFor(Duration.ofMillis(SessionManagerImpl.SESSION_TIMEOUT_MS))
        activity.restart().resume()
        looper.idle()
    }

    private fun awaitRequests(n: Int) = awaitTrue { server.received.size >= n }

    /**
     * Polls every 10 ms on the test thread without idling the looper, and fails with timed out
     * after five seconds.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Sets the private static instance field to null by reflection, so the next init builds a new
     * controller.
     */
    private fun resetController() {
        val field = ConsentController::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
    }
}
