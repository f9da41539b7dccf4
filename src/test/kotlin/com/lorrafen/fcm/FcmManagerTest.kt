/*
 * Follows the Firebase start from consent. The modules come up through their content provider, and
 * while the region is unknown, accepting the terms alone leaves Firebase unstarted. Allowing
 * Firebase on the analytics list starts it, completes InitEvents and triggers a token fetch. A
 * handler on the SDK logger collects records into a CopyOnWriteArrayList, which does not fail when
 * records are added while waitFor reads it.
 */
package com.lorrafen.fcm

import com.lorrafen.template.waitFor
import android.os.Looper
import app.consent3.EasyConsentStatus
import com.google.firebase.FirebaseApp
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsListConsent
import com.lorrafen.modules.ModulesInitializer
import consent.ConsentController
import easyconsent.EasyConsentState
import events.InitEvents
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import logging.SdkLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmManagerTest {

    private val records = CopyOnWriteArrayList<LogRecord>()

    @Test
    fun firebaseStartsWithItsConsentAndThenTheTokenIsFetched() {
        // The handler is added before the modules start, so the token failure record cannot be
        // missed.
        SdkLogger.logger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) { records.add(record) }
            override fun flush() {}
            override fun close() {}
        })
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val consent = ConsentController.init(app).consentManager

        // Where GDPR may apply (the region is not known yet), the terms alone don't start Firebase.
        consent.setEasyConsentState(EasyConsentState.ACCEPTED)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(InitEvents.events.hasComplete())
        assertTrue(FirebaseApp.getApps(app).isEmpty())

        // The user allows Firebase on the analytics list.
        consent.analyticsListConsentManager.save(
            EasyConsentStatus.ACCEPTED,
            AnalyticsListConsent(mapOf(AnalyticsData.FIREBASE to true), emptyMap())
        )
        // The failure log marks the end of the start sequence; the checks that follow rely on it.
        waitFor { records.any { it.message.startsWith("Fetching token failed") } }

        assertTrue(InitEvents.events.hasComplete())
        assertEquals(listOf(FirebaseApp.DEFAULT_APP_NAME), FirebaseApp.getApps(app).map { it.name })
        // No Play services here: the token request fails, and the failure is logged.
        assertEquals(Level.WARNING, records.first { it.message.startsWith("Fetching token failed") }.level)
        // The failed fetch leaves the stored token as the empty string.
        assertEquals("", FcmManager.holder.getInstance(app).storage.token.get())
    }
}
