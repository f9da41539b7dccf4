/*
 * Drives UnityUtils and UnityPlugin calls against a real TemplateActivity started under
 * Robolectric. It checks their effect on the window bars, the permission and settings requests,
 * the message sent back through UnityPlayer and the Zendesk screens started. Each test starts the
 * game first, and the SDK is initialised before each test. Where a call may post work to the main
 * looper, idle() follows it so that work has run before the assertions.
 */
package com.lorrafen.unity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import com.lorrafen.modules.unity.UnityPlugin
import com.lorrafen.template.TemplateActivity
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wi.Sdk
import zendesk.core.Zendesk
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.SupportScreen
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity

@RunWith(RobolectricTestRunner::class)
class UnityUtilsTest {

    @Before
    fun sdk() {
        // The part of the app start that the ids of the support screens need.
        Sdk.init(app)
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun startGame(): TemplateActivity =
        Robolectric.buildActivity(TemplateActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun barsTakeUnitysColoursAndVisibility() {
        val game = startGame()
        // Colours arrive as four ints in red, green, blue, alpha order. The asserts below prove
        // it: 255,0,0,255 is opaque red, and 0,0,255,128 becomes Color.argb(128, 0, 0, 255).
        UnityUtils.SetStatusBarColor(intArrayOf(255, 0, 0, 255))
        UnityUtils.SetNavBarColor(intArrayOf(0, 0, 255, 128))
        assertEquals(Color.RED, game.window.statusBarColor)
        assertEquals(Color.argb(128, 0, 0, 255), game.window.navigationBarColor)
        UnityUtils.SetStatusBarDefaultColor()
        UnityUtils.SetNavBarDefaultColor()
        assertEquals(UnityUtils.defaultStatusBarColor, game.window.statusBarColor)
        assertEquals(UnityUtils.defaultNavBarColor, game.window.navigationBarColor)

        // The looper is idled after each status bar call so any work it posted has run before
        // FLAG_FULLSCREEN is read.
        UnityPlugin.HideStatusBar()
        idle()
        assertTrue(game.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        UnityPlugin.ShowStatusBar()
        idle()
        assertFalse(game.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    @Test
    fun storagePermissionIsAskedWithCode101() {
        val game = startGame()
        // The permission starts out not granted, and RequestPermissions only asks with code 101,
        // so the shadow application grants it below.
        assertFalse(UnityUtils.IsReadPermissionGranted())
        UnityUtils.RequestPermissions()
        val request = shadowOf(game).lastRequestedPermission
        assertEquals(101, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions)
        // A phone grants only what the manifest declares.
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertTrue(UnityUtils.IsReadPermissionGranted())

        // RequestSettings starts this app's details page, naming the app by a package: URI.
        UnityUtils.RequestSettings()
        val settings = shadowOf(game).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)
    }

    @Test
    fun ticketsWithUpdatesAreCountedForUnity() {
        val game = startGame()
        val sent = ArrayList<String>()
        // Every message Unity would receive is captured in order as a target.method(message)
        // string.
        UnityPlayer.receiver = UnityPlayer.MessageReceiver { go, method, message -> sent += "$go.$method($message)" }
        val tickets = Support.INSTANCE.provider().requestProvider().requests
        tickets.clear()
        // Of these three stubbed requests, the code counts two as having updates, so Unity is sent
        // 2.
        tickets += Request("1", 3, 1)
        tickets += Request("2", 2, 2)
        tickets += Request("3", 1, 0)

        UnityUtils.CheckTicketsInZendeskFromUnity("Support", "OnTickets")
        idle()
        assertEquals(listOf("Support.OnTickets(2)"), sent)

        // Without its account settings every Zendesk request fails: Unity gets -1.
        Zendesk.INSTANCE.init(game, "", "", "")
        // The earlier message is still in the list, so the failure appends -1 after it.
        UnityUtils.CheckTicketsInZendeskFromUnity("Support", "OnTickets")
        idle()
        assertEquals(listOf("Support.OnTickets(2)", "Support.OnTickets(-1)"), sent)
    }

    @Test
    fun supportScreensOpenWithUnitysFields() {
        val game = startGame()
        // Unity passes custom fields as a JSON object that maps a numeric field id to its value.
        // The help centre intent carries them in a single RequestConfiguration.
        UnityUtils.ShowHelpCenter("""{"360000000001":"vip"}""")
        idle()
        val help = shadowOf(game).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, help.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val config = (help.getSerializableExtra(SupportScreen.EXTRA_CONFIGURATIONS) as List<RequestConfiguration>).single()
        assertEquals("vip", config.customFields.single { it.id == 360000000001L }.value)

        // An empty JSON object still opens the request list.
        UnityUtils.ShowUserTickets("{}")
        idle()
        assertEquals(RequestListActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
    }
}
