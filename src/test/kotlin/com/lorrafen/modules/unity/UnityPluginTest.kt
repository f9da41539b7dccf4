/*
 * Tests UnityPlugin's two sides: message delivery and audio reads. Messages sent through
 * UnityMessage reach the handler given to UnityInit only once the main looper runs. A message sent
 * before UnityInit never arrives. Volume and mute are read from the AudioManager of
 * UnityPlayer.currentActivity, and fixed values are returned when there is none.
 */
package com.lorrafen.modules.unity

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessage
import com.lorrafen.unity.UnityMessageBridge
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnityPluginTest {

    @Test
    fun messagesReachTheHandlerOfUnityInitOnTheMainThread() {
        // These are shared static fields, so values left by other tests are cleared first.
        UnityMessageBridge.mainHandler = null
        UnityMessageBridge.messageHandler = null
        val received = ArrayList<Pair<String, String>>()

        // Before UnityInit there is no handler: the message is dropped.
        UnityMessage("EDropped").put("state", "idle").send()
        UnityPlugin.UnityInit("""{"logs":false}""", JavaMessageHandler { name, json -> received += name to json })
        // Idling after init shows that the earlier message was not kept for the new handler.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(received.isEmpty())

        UnityMessage("ERDialogStateChanged").put("state", "shown").send()
        // `send` does not call the handler at once; the message waits on the main looper.
        assertTrue(received.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // The handler gets the name and the JSON body, here `{"state":"shown"}`.
        assertEquals(listOf("ERDialogStateChanged" to """{"state":"shown"}"""), received)
        assertEquals("5.2.0", UnityPlugin.GetModuleVersion())
    }

    @Test
    fun soundIsReadFromTheAudioServiceOfUnitysActivity() {
        UnityPlayer.currentActivity = null
        // With no activity, the volume reads as -1 and mute as false.
        assertEquals(-1, UnityPlugin.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertFalse(UnityPlugin.isStreamMute(AudioManager.STREAM_MUSIC))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UnityPlayer.currentActivity = activity
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Flags 0 set the volume without showing any volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        assertEquals(7, UnityPlugin.getStreamVolume(AudioManager.STREAM_MUSIC))
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        assertTrue(UnityPlugin.isStreamMute(AudioManager.STREAM_MUSIC))
    }
}
