/*
 * Walks a cross-promo campaign through the Unity plugin. A CampaignServer serves the campaign
 * files from a local folder, CrossPromoFactory loads them, and LanviTecShow starts
 * LanviTecActivity from the activity set as UnityPlayer.currentActivity. Callback states reach the
 * list as "name state" strings. The page's close request through the Android JavaScript interface
 * finishes the screen, and a second show in the same session returns false.
 */
package com.lorrafen.lanvitec.unity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.lorrafen.lanvitec.ui.LanviTecActivity
import org.robolectric.RuntimeEnvironment
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.PluginThreading
import com.lorrafen.unity.UnityMessageBridge
import com.unity3d.player.UnityPlayer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import promo.CrossPromoFactory
import stubs.servers.CampaignServer

@RunWith(RobolectricTestRunner::class)
class LanviTecPluginTest {

    private val server = CampaignServer(File("stubs/stubs/servers/campaigns"), 0)
    private val messages = mutableListOf<String>()

    @After
    fun stopServer() = server.stop()

    /**
     * Blocks until an empty block has run on the plugin's coroutine context, then drains the main
     * looper, where the bridge's handler posts messages.
     */
    private fun deliver() {
        runBlocking(PluginThreading.coroutineContext) {}
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }

    @Test
    fun showOpensTheCachedCampaignThenReportsShownAndClosed() {
        System.setProperty(CrossPromoFactory.URL_PROPERTY, server.url())
        // What ModulesStartup does for the cross-promo at app start.
        CrossPromoFactory.init(RuntimeEnvironment.getApplication())
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json ->
            messages += "$name ${JSONObject(json).getString("state")}"
        }
        val unity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = unity

        // Nothing is cached before the config is loaded: nothing to show.
        assertFalse(LanviTecPlugin.LanviTecShow())
        // Joins the load that init started, after which the campaign is cached and the stylesheet
        // must have been fetched exactly once.
        runBlocking { CrossPromoFactory.refreshJob!!.join() }
        assertEquals(1, server.hits("/files/portrait.css"))

        assertTrue(LanviTecPlugin.LanviTecShow())
        val intent = shadowOf(unity).nextStartedActivity
        assertEquals(LanviTecActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(LanviTecActivity::class.java, intent).setup()
        deliver()
        assertEquals(listOf("ELanviTecCallbackChanged shown"), messages)

        // The page asks to be closed.
        val webView = screen.get().window.decorView.findWebView()!!
        val page = shadowOf(webView).getJavascriptInterface("Android")
        // postMessage is called by reflection because the interface object is only known here as
        // Any; the message "close" asks the screen to close.
        page.javaClass.getMethod("postMessage", String::class.java).invoke(page, "close")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
        // The screen is taken through pause, stop and destroy before the closed state is expected.
        screen.pause().stop().destroy()
        deliver()
        assertEquals(listOf("ELanviTecCallbackChanged shown", "ELanviTecCallbackChanged closed"), messages)

        // Shown in this session already: the main campaign comes back in the next one.
        assertFalse(LanviTecPlugin.LanviTecShow())
    }
}
