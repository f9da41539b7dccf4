package com.lorrafen.unity

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorrafen.ads.AdsManager
import com.lorrafen.ads.AdsManagerImpl
import com.lorrafen.stability.unity.StabilityPlugin
import com.lorrafen.template.PhoneRunner
import com.lorrafen.template.SplashActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

@RunWith(PhoneRunner::class)
class AppInfoTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, SplashActivity::class.java)

    @Test
    fun unityReadsTheAppsLocaleLinkScreenCrashLogAndDisk() {
        Locale.setDefault(Locale("pt", "BR"))
        assertEquals("pt_BR", UnityUtils.GetLocale())

        // The link that opened the launcher is read once.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link("tiles://level/7")).setup()
        assertEquals("tiles://level/7", UnityUtils.GetDeepLink())
        assertEquals("", UnityUtils.GetDeepLink())
        // A link that reaches the running launcher (paused, handed the intent, resumed, as Android
        // does) replaces it; Unity can drop it unread.
        splash.pause().newIntent(link("tiles://shop")).resume()
        assertEquals("tiles://shop", UnityUtils.GetDeepLink())
        splash.pause().newIntent(link("tiles://daily")).resume()
        UnityUtils.ClearDeepLink()
        assertEquals("", UnityUtils.GetDeepLink())

        UnityUtils.SetAppScreen("shop")
        assertEquals("shop", (AdsManager.get() as AdsManagerImpl).appScreen)

        val error = IllegalStateException("from Unity")
        UnityUtils.LogUnityException(error)
        assertSame(error, FirebaseCrashlytics.getInstance().recordedExceptions.last())

        // The stability module that the start made answers with the data partition's free bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40)
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, StabilityPlugin.GetAvailableDiskMemoryBytes())
    }
}
