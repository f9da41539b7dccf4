/*
 * Drives a mini game from MiniGamesPlugin's show request through MiniGameActivity's dialog and
 * WebView, and checks the callbacks sent to the game. The shown activity's intent is taken from
 * the activity set as UnityPlayer.currentActivity and built by hand. The test then sends a
 * sub-resource load error, page script messages and a close tap through the WebView. `deliver`
 * must follow each step, because states pass through the plugin's coroutine context before the
 * main looper hands them to the handler. Finally it destroys the screen and advances the clock to
 * check that no RxJava error is raised afterwards.
 */
package com.lorrafen.minigames

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.lorrafen.number.tiles.games.R
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.PluginThreading
import com.lorrafen.unity.UnityMessageBridge
import com.unity3d.player.UnityPlayer
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MiniGamesPluginTest {

    private val messages = mutableListOf<String>()

    /** Lets the plugin thread pass its states on, then delivers them on the main thread. */
    private fun deliver() {
        // Running an empty block in the plugin's coroutine context and waiting for it gives the
        // work queued there earlier its turn before the main looper runs.
        runBlocking(PluginThreading.coroutineContext) {}
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showOpensTheGameAndReportsItsStates() {
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json ->
            val params = JSONObject(json)
            // Each callback must carry both `state` and `points`, since `getString`/`getInt` throw
            // when a key is absent. "started 0" is one example.
            messages += "$name ${params.getString("state")} ${params.getInt("points")}"
        }
        val unity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The show request starts its activity from this one, so the started intent is read from
        // its shadow below.
        UnityPlayer.currentActivity = unity

        MiniGamesPlugin.MiniGamesInit()
        MiniGamesPlugin.MiniGameShow("http://127.0.0.1/game.html", "No connection", "Try later", "OK")

        val intent = shadowOf(unity).nextStartedActivity
        // Robolectric does not start the intent itself, so the test builds MiniGameActivity from
        // it.
        val controller = Robolectric.buildActivity(MiniGameActivity::class.java, intent).setup()
        // Lets the pending fragment transaction run so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("TAG_DIALOG") as DialogFragment
        val webView = dialog.requireView().findViewById<WebView>(R.id.webview)!!
        assertEquals("http://127.0.0.1/game.html", shadowOf(webView).lastLoadedUrl)

        // An image of the page that fails to load is no failure of the game: no alert blanks it.
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://127.0.0.1/missing.png")
            // Not for the main frame: the failure belongs to a resource inside the page.
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calls the client's error callback directly, with a null error. The URL check that
        // follows shows no other page was loaded in its place.
        webView.webViewClient.onReceivedError(webView, image, null)
        assertEquals("http://127.0.0.1/game.html", shadowOf(webView).lastLoadedUrl)

        // The page speaks through window.Android.postMessage.
        val page = shadowOf(webView).getJavascriptInterface("Android")
        // The interface object's type is not known here, so its method is found by reflection.
        val postMessage = page.javaClass.getMethod("postMessage", String::class.java)
        // The expected list shows "completed 42", so the number from this message is carried into
        // the completed callback.
        postMessage.invoke(page, "iq_changed_42")
        postMessage.invoke(page, "playable-completed")
        deliver()

        // The close tap sends "closed 0" and finishes the activity.
        dialog.requireView().findViewById<android.view.View>(R.id.closeAction)!!.performClick()
        deliver()
        assertTrue(controller.get().isFinishing)
        assertEquals(
            listOf("EMiniGameCallback started 0", "EMiniGameCallback completed 42", "EMiniGameCallback closed 0"),
            messages
        )

        // Once the screen is gone, the page's load timeout must not fire on it.
        val errors = mutableListOf<Throwable>()
        // Collects the errors that RxJava routes to its global handler.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            controller.pause().stop().destroy()
            // Moves the main looper's clock 11 s on, so any delayed task left on it runs now.
            shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS)
        } finally {
            // Cleared in `finally` so later tests do not inherit the handler.
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
