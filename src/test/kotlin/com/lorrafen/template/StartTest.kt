/*
 * Starts the app as a phone would, using PhoneRunner so content providers exist before
 * Application.onCreate. It checks the application class and that the ads module exists. It then
 * follows the launcher intent to SplashActivity, accepts the consent terms, and checks that
 * TemplateActivity opens no sooner than 300 ms later. Building that activity must make it the
 * activity known to both UnityUtils and UnityPlayer.
 */
package com.lorrafen.template

import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.Button
import com.lorrafen.ads.AdsManager
import com.lorrafen.number.tiles.games.R
import com.lorrafen.unity.UnityUtils
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(PhoneRunner::class)
class StartTest {

    @Test
    fun launcherReachesTheGameActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TemplateApplication)
        // initModules created the ads module.
        AdsManager.instanceHolder.getInstance()

        // The launcher intent is resolved from the package, as a home screen would find it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.requestedOrientation)
        shadowOf(Looper.getMainLooper()).idle()
        // First run: the consent's terms come first; accepting them opens the game once the
        // finished flow's wait (300 ms) has passed.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        // Taken in real time just before the click; 300_000_000 ns is the 300 ms floor checked
        // after the wait.
        val accepted = System.nanoTime()
        splash.findViewById<Button>(R.id.positiveAction)!!.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(System.nanoTime() - accepted >= 300_000_000)

        // Unlike the peek above, this takes the intent off the queue.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TemplateActivity::class.java.name, next.component!!.className)
        val game = Robolectric.buildActivity(TemplateActivity::class.java, next).setup().get()
        // `assertSame` checks identity: both holders must point to this very activity instance.
        assertSame(game, UnityUtils.activity)
        assertSame(game, UnityPlayer.currentActivity)
    }
}
