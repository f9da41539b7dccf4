/*
 * Tests RateDialogPlugin's show counting and state reports against the `rate_prefs` preferences.
 * Each show request is counted and opens RateActivity on the right count. The activity's
 * AlertDialog buttons then send ERDialogStateChanged states back through the UnityInit handler.
 * Before each test, RxJava's computation work is moved onto the calling thread and the rate module
 * is set up. After the test, RxJava's hooks are reset.
 */
package com.lorrafen.rate.unity

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.lorrafen.modules.unity.UnityPlugin
import com.lorrafen.rate.ui.RateActivity
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.PluginThreading
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import mj.RateComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateDialogPluginTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun timersRunAtOnce() {
        // Trampoline runs computation-scheduler work on the calling thread, so the dialog's timers
        // do not wait on a background pool.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        // The part of the app start (ModulesStartup) that the rate module needs.
        RateComponent.init(app)
    }

    @After
    fun reset() {
        // Restores RxJava's default schedulers for later tests.
        RxJavaPlugins.reset()
    }

    /** The rate screen that a show request opened, and its dialog. */
    private fun openedDialog(): Pair<RateActivity, AlertDialog> {
        // Runs the posted start. The intent is then read from the application's shadow, because
        // the screen is started from the app context.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RateActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RateActivity::class.java, intent).setup().get()
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** States go through the plugin thread, then back to the main thread as UnityMessages. */
    private fun settle() = repeat(3) {
        // `get()` on an empty task waits until the plugin executor reaches it. Three rounds allow
        // for the hops back and forth between the plugin thread and the main thread.
        PluginThreading.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsAtTheCountsAndReportsEachState() {
        val states = ArrayList<String>()
        // Only dialog states are kept.
        UnityPlugin.UnityInit("{}", JavaMessageHandler { name, json ->
            if (name == "ERDialogStateChanged") states += JSONObject(json).getString("state")
        })
        RateDialogPlugin.RateInit()

        // rate_show_after is 3: the first two requests only count.
        assertFalse(RateDialogPlugin.RateDialogShow("{}"))
        assertFalse(RateDialogPlugin.RateDialogShow("{}"))
        assertTrue(RateDialogPlugin.RateDialogShow("""{"show_delay_ms":0}"""))
        val (screen, dialog) = openedDialog()

        // The positive button sends "rated" between "shown" and "closed" and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("shown", "rated", "closed"), states)
        assertTrue(screen.isFinishing)

        // Rated: rate_is_disabled stops every later request, even at the next show count (3 + 5).
        repeat(5) { assertFalse(RateDialogPlugin.RateDialogShow("{}")) }
        // The five refused requests do not move `rate_count`, which stays 3.
        assertEquals(3, app.getSharedPreferences("rate_prefs", 0).getInt("rate_count", 0))
    }

    @Test
    fun declinedIsNotAskedAgainInThisVersion() {
        val prefs = app.getSharedPreferences("rate_prefs", 0)
        // Starting from 2, the next request is the third and shows.
        prefs.edit().putInt("rate_count", 2).commit()
        assertTrue(RateDialogPlugin.RateDialogShow("{}"))
        val (_, dialog) = openedDialog()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()

        // A count of 7 makes the next request the eighth (3 + 5). It is still refused, yet
        // `rate_is_disabled` stays false, so the refusal is kept by something other than that
        // flag.
        prefs.edit().putInt("rate_count", 7).commit()
        assertFalse(RateDialogPlugin.RateDialogShow("{}"))
        assertFalse(prefs.getBoolean("rate_is_disabled", false))
    }
}
