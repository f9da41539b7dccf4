/*
 * Runs the Unity consent plugin against a ConsentServer that answers for Germany, collecting
 * bridge messages as name and JSON pairs through a main-looper handler. The test subscribes twice,
 * waits for the region, and accepts consent, after which EConsent must arrive exactly once. It
 * then deletes user data, which waits for Unity's reply before clearing the stored consent.
 * tearDown stops the server and clears the system property and both bridge fields, so later tests
 * start without them.
 */
package com.lorrafen.consent2.unity

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.consent3.EasyConsentStatus
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import consent.ConsentController
import consent.privacy.PrivacySettingsViewModel
import consentserver.ConsentServer
import easyconsent.EasyConsentState
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConsentPluginTest {

    /**
     * Starts when the test instance is built, before the test points consent.server.url at it.
     */
    private val server = ConsentServer("DE", File("stubs/consentserver/vendor-list.json")).start()
    private val messages = mutableListOf<Pair<String, String>>()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("consent.server.url")
        UnityMessageBridge.messageHandler = null
        UnityMessageBridge.mainHandler = null
    }

    /** The plugin keeps the controller it first sees, so one test runs every call in order. */
    @Test
    fun consentStateChangesAndDeletionThroughThePlugin() {
        System.setProperty("consent.server.url", server.url)
        // Clears the controller singleton, so the init below builds a controller that reads this
        // server's URL.
        ConsentController::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        wi.Sdk.init(app)
        val manager = ConsentController.init(app).consentManager
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages.add(name to json) }

        // No consent before the flow ends; EU region from the server.
        ConsentPlugin.ConsentInit()
        ConsentPlugin.SubscribeOnConsentChanges()
        // The second subscription must not double the messages: the EConsent check below expects
        // exactly one.
        ConsentPlugin.SubscribeOnConsentChanges()
        // GetApplies returns 1 once the server's EU answer has set the region.
        idleUntil { ConsentPlugin.GetApplies() == 1 }
        assertFalse(ConsentPlugin.HasConsent())

        // The user accepts the terms and the ads consent: the flow ends, EConsent comes once.
        manager.setEasyConsentState(EasyConsentState.ACCEPTED)
        manager.saveGdpr(EasyConsentStatus.ACCEPTED, 12, mapOf(1 to true), emptyMap(), mapOf(1 to true), emptyMap())
        idleUntil { ConsentPlugin.HasConsent() && messages.any { it.first == "EConsent" } }
        // Also waits until the server has received a request whose consent_ads object carries a
        // gdpr block, then drains the looper before the messages are counted.
        idleUntil { server.received.any { it.optJSONObject("consent_ads")?.optJSONObject("gdpr") != null } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("""{"consent":true}"""), messages.filter { it.first == "EConsent" }.map { it.second })

        // Deletion asks Unity first, and clears the consent only once Unity has finished.
        ConsentPlugin.SubscribeOnDeleteUserData()
        // The result is polled through isCompleted; consent must still be ACCEPTED until
        // DeleteUserDataFinished is called.
        val deletion = privacySettings(app, manager).deleteUserData("user-1")
        idleUntil { messages.any { it.first == "EDeleteUserData" } }
        assertEquals(EasyConsentState.ACCEPTED, manager.easyConsent.getState())
        ConsentPlugin.DeleteUserDataFinished()
        idleUntil { deletion.isCompleted }
        assertEquals(EasyConsentState.UNKNOWN, manager.easyConsent.getState())
        assertEquals(EasyConsentStatus.UNKNOWN, manager.privacyStore.getState())
        assertEquals("", manager.gdprStore.purposeConsents.get())
    }

    /**
     * Builds the privacy settings view model with fixed ids and device info, enough for the
     * deletion path used above.
     */
    private fun privacySettings(app: android.app.Application, manager: app.consent.ConsentManagerImpl) =
        PrivacySettingsViewModel(
            PrivacySettingsViewModel.AppInfo(app),
            object : PrivacySettingsViewModel.PrivacyIds {
                override val instanceId: Observable<String> = Observable.just("iid")
                override val euidProvider = PrivacySettingsViewModel.EuidProvider { "" }
                override fun loadAdInfo() = Single.just(AdvertisingIdClient.Info("", false))
                override fun getEaid() = "eaid"
            },
            manager.regionProvider,
            PrivacySettingsViewModel.DeviceInfo("15"),
            manager,
            { },
            PrivacySettingsViewModel.SystemServices(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager),
        )

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Checks before idling, so a condition that is already true returns without running
        // pending main-looper work; otherwise it fails after 5 s.
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
