/*
 * Checks that pausing and resuming an activity after LifecycleInit sends application-state and
 * session-state messages through UnityMessageBridge. The test first sets up the bridge the way the
 * game would: a handler that turns each JSON message into a short string in the shared list, and a
 * main-looper handler for delivery. It then drives the activity through its lifecycle and polls
 * for a growing number of messages before comparing each stream.
 */
package com.lorrafen.lifecycle.unity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class LifecyclePluginTest {

    /**
     * One thread can append to this list while the test thread reads its size, without locking.
     */
    private val messages = CopyOnWriteArrayList<String>()

    /** Messages come from the plugin thread through the main looper. */
    private fun awaitMessages(count: Int) {
        // Polls up to 500 times, about 2.5 s of sleeping, and returns early once `count` messages
        // are in. If they never arrive it returns anyway, and the assertions report what is
        // missing.
        repeat(500) {
            // Runs the tasks the bridge posted to the main looper, which is where the handler is
            // called.
            shadowOf(Looper.getMainLooper()).idle()
            if (messages.size >= count) return
            Thread.sleep(5)
        }
    }

    @Test
    fun sendsAppAndSessionStates() {
        Sdk.init(RuntimeEnvironment.getApplication())
        // What UnityPlugin.UnityInit sets up for the game.
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json ->
            val o = JSONObject(json)
            // Session messages carry an id and application messages do not, so
            // "ELSessionStateChanged 7 started" and "ELApplicationStateChanged background" are
            // both possible forms.
            messages += if (o.has("id")) "$name ${o.getInt("id")} ${o.getString("state")}" else "$name ${o.getString("state")}"
        }
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())

        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The id is read before init, and every expected session message carries it, so the
        // session keeps the same id across pause and resume.
        val id = LifecyclePlugin.GetCurrentSessionId()
        LifecyclePlugin.LifecycleInit()
        // One message: the session started. Pause and stop bring the total to three (background,
        // may_stop), and restart and resume bring it to five (foreground, merged).
        awaitMessages(1)
        activity.pause().stop()
        awaitMessages(3)
        activity.restart().resume()
        awaitMessages(5)

        // The two streams are sent apart, so each is checked in its own order.
        assertEquals(
            listOf("ELApplicationStateChanged background", "ELApplicationStateChanged foreground"),
            messages.filter { it.startsWith("ELApplicationStateChanged") }
        )
        assertEquals(
            listOf("ELSessionStateChanged $id started", "ELSessionStateChanged $id may_stop", "ELSessionStateChanged $id merged"),
            messages.filter { it.startsWith("ELSessionStateChanged") }
        )
    }
}
