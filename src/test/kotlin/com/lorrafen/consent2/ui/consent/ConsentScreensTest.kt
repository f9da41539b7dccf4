/*
 * Drives the consent screens end to end under Robolectric with native graphics. A local
 * ConsentServer answers for a chosen country, and its URL reaches the code through the
 * consent.server.url system property. The ConsentController singleton is cleared by reflection
 * around each test, so every test builds its own controller. The framework never launches
 * activities here: each test reads the intent the app asked to start from the shadow application,
 * builds that activity itself, and pumps the main looper with idle or idleUntil. The page helper
 * reads the fragment shown in R.id.content.
 */
package com.lorrafen.consent2.ui.consent

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.consent.partners.PartnerItem
import app.consent.partners.PartnersViewModel
import app.consent3.EasyConsentStatus
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import com.lorrafen.consent2.unity.ConsentPlugin
import com.lorrafen.number.tiles.games.R
import com.lorrafen.template.SplashActivity
import com.lorrafen.template.TemplateActivity
import consent.ConsentController
import consent.adprefs.AdPrefsFragment
import consent.adprefs.FeatureItemData
import consent.adprefs.PurposeItemData
import consent.ads.AdsFragment
import consent.browser.BrowserFragment
import consent.privacy.PrivacySettingsFragment
import consent.ui.ConsentViewModelHolder
import ui.consent.ConsentViewModelLazy
import consentflow.ConsentMode
import consentserver.ConsentServer
import geo.Region
import lc.AppUpdateManager
import nordavia.NordaViaFragment
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentScreensTest {

    /**
     * JUnit builds a new test instance for each test, so this holds the application of the current
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: ConsentServer

    @Before
    fun setUp() {
        // The server starts out answering for a US player; tests set server.country before the
        // calls whose answer must place the player elsewhere.
        server = ConsentServer("US", File("stubs/consentserver/vendor-list.json")).start()
        System.setProperty("consent.server.url", server.url)
        // Cleared before init, so the controller built in this test does not reuse one left in the
        // same process by an earlier test.
        resetController()
        wi.Sdk.init(app)
        AppUpdateManager.init(app)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("consent.server.url")
        resetController()
    }

    @Test
    fun aPlayerPlacedInTheEuByTheNextSyncIsAskedForTheAdsConsentOverTheGame() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        // Accepts the terms on the splash page; with a US answer the flow goes straight on to the
        // game.
        splash.page<ConsentViewModelHolder>().requireView().findViewById<Button>(R.id.positiveAction)!!.performClick()
        // The change is sent after the sync's one second of quiet: the server answers for an EU player.
        server.country = "DE"
        val game = startGame(splash)
        // After startGame has taken the game's intent, the next start request is the consent
        // activity that the sync answer asks for; its mode extra must be NORMAL.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ConsentMode.NORMAL, shadowOf(app).peekNextStartedActivity().getSerializableExtra("mode"))
        // startConsent takes that intent and builds the activity; page<AdsFragment>() throws if no
        // page is shown or the page is of another type.
        startConsent().page<AdsFragment>()
        assertEquals(Region.EU, ConsentController.getInstance().consentManager.regionProvider.region)
        // The game stays up underneath, because the consent screen opens over it rather than
        // replacing it.
        assertFalse(game.get().isFinishing)
    }

    @Test
    fun euFirstRunAsksForTheAdsConsentAfterTheTermsThenPrivacyPreferencesSaveASwitchedPurpose() {
        server.country = "DE"
        // The controller is built before the splash, so the region is already EU when the terms
        // page is accepted.
        val controller = ConsentController.init(app)
        idleUntil { controller.consentManager.regionProvider.region == Region.EU }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        splash.page<ConsentViewModelHolder>().requireView().findViewById<Button>(R.id.positiveAction)!!.performClick()
        idle()
        // No start request yet: for an EU player, the ads consent page follows the terms inside
        // the splash instead of the game opening.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        splash.page<AdsFragment>().requireView().findViewById<Button>(R.id.positiveAction)!!.performClick()
        val manager = controller.consentManager
        // Subscribed before the game starts; skip(1) ignores the first emission, so valueCount
        // counts only answers that arrive later.
        val syncAnswers = manager.consentResult.state().skip(1).test()
        startGame(splash)
        assertEquals(EasyConsentStatus.ACCEPTED, manager.privacyStore.getState())
        assertEquals(true, manager.gdprConsentManager.vendorConsentState.vendors[1])
        // "Accept all" accepts the partners outside the vendor list and the analytics services too.
        assertEquals(EasyConsentStatus.ACCEPTED, manager.partnersStore.getState())
        assertTrue(manager.partnersConsentManager.stateInfo.run { (partners + agapPartners).values.all { it } })
        assertEquals(EasyConsentStatus.ACCEPTED, manager.analyticsStore.getState())
        assertTrue(manager.analyticsListConsentManager.stateInfo.purposesConsent.values.all { it })

        // Unity asks for the privacy preferences at once, while the launcher waits to go: the sync
        // answer to the consent (on which the launcher's pages close theirs) leaves them open.
        ConsentPlugin.ShowPrivacyPreferences()
        // ShowPrivacyPreferences asks for the consent activity, and startConsent waits until its
        // list has more than three rows.
        val prefs = startConsent()
        idleUntil { syncAnswers.valueCount() > 0 }
        // Once the first sync answer is in, the looper is pumped for another 1.5 s, so a close
        // that the answer would cause has time to happen before isFinishing is read.
        val settled = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > settled }
        assertFalse(prefs.get().isFinishing)
        val page = prefs.page<AdPrefsFragment>()
        // Purpose 1 is switched off from its accepted state and purpose 2 is left alone, so the
        // stored status becomes PARTIAL.
        val purpose = rowOf(page.binding.list) { it is PurposeItemData && it.purposeData.id == 1 }
        purpose.findViewById<View>(R.id.switchView)!!.performClick()
        page.binding.buttonsPanel.saveAndExit.performClick()
        idle()
        // Accepted with the ads consent, now switched off.
        assertEquals(false, manager.gdprConsentManager.vendorConsentState.purposes[1])
        assertEquals(true, manager.gdprConsentManager.vendorConsentState.purposes[2])
        assertEquals(EasyConsentStatus.PARTIAL, manager.privacyStore.getState())
        idleUntil { prefs.get().isFinishing }
        // Taking the activity through pause, stop and destroy ends it before the page is opened
        // again through the controller.
        prefs.pause().stop().destroy()

        // Read back: the page opens again with the purpose off.
        controller.showAdsPrivacySettingsScreen()
        val again = startConsent().page<AdPrefsFragment>()
        val row = rowOf(again.binding.list) { it is PurposeItemData && it.purposeData.id == 1 }
        assertFalse(row.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchView)!!.isChecked)
    }

    @Test
    fun privacySettingsPageLoadsWithTheUsersIdsAndAsksForSupport() {
        val activity = openConsent(ConsentMode.PRIVACY_SETTINGS)
        val page = activity.page<PrivacySettingsFragment>()
        val web = shadowOf(page.requireView().findViewById<WebView>(R.id.webview)!!)
        idleUntil { web.lastLoadedUrl != null }
        // The web view loads the privacy-settings path on the local server, with the module
        // version sent as an extra header.
        assertEquals(server.url + "/privacy-settings", web.lastLoadedUrl)
        assertEquals("5.2.0", web.lastAdditionalHttpHeaders["X-Easy-Module-Ver"])
        // Subscribed before the call, so the single value counted comes from contactSupport.
        val support = ConsentController.getInstance().getEventStream().test()
        page.PageInterface().contactSupport()
        support.assertValueCount(1)
        // Back from this only page finishes the activity.
        activity.get().onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.get().isFinishing }
    }

    @Test
    fun acceptAllConsentsToEveryPurposeAndLeaves() {
        val prefs = openConsent(ConsentMode.ADS_PRIVACY_SETTINGS)
        prefs.page<AdPrefsFragment>().binding.buttonsPanel.acceptAllAndExit.performClick()
        idleUntil { prefs.get().isFinishing }
        val manager = ConsentController.getInstance().consentManager
        assertEquals(EasyConsentStatus.ACCEPTED, manager.privacyStore.getState())
        // Checks purpose ids 1 through 11: each must be stored as true.
        assertTrue((1..11).all { manager.gdprConsentManager.vendorConsentState.purposes[it] == true })
    }

    @Test
    fun partnersSearchShowsOnlyTheMatchingPartners() {
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val prefs = openConsent(ConsentMode.ADS_PRIVACY_SETTINGS)
        val list = prefs.page<AdPrefsFragment>().binding.list
        // The partners entry is the last row; it is scrolled into view so the recycler has a view
        // holder whose view can be clicked.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.partners)!!.performClick()
        idle()
        val partners = prefs.page<PartnersFragment>()
        partners.requireView().findViewById<SearchView>(R.id.searchView)!!.setQuery("mediation", false)
        val viewModel: PartnersViewModel = partners.viewModel
        // Each round also moves the main looper's clock on by 100 ms, so work posted with a delay
        // after the query runs. The loop ends once the only partner item left is Example
        // Mediation.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            viewModel.items.value!!.filterIsInstance<PartnerItem>().map { it.name } == listOf("Example Mediation")
        }
        // Back pops the partners page, and the ad preferences page must be shown again.
        prefs.get().onBackPressedDispatcher.onBackPressed()
        idle()
        prefs.page<AdPrefsFragment>()
    }

    @Test
    fun termsOptionsOpenTheAdPreferencesAndCloseTheFlow() {
        val activity = openConsent(ConsentMode.PRIVACY_POLICIES)
        // openAction on the terms page opens ad preferences in the same activity; back returns to
        // the terms page, whose closeAction then finishes the activity.
        activity.page<ConsentViewModelLazy>().requireView().findViewById<View>(R.id.openAction)!!.performClick()
        idle()
        activity.page<AdPrefsFragment>()
        activity.get().onBackPressedDispatcher.onBackPressed()
        idle()
        activity.page<ConsentViewModelLazy>().requireView().findViewById<View>(R.id.closeAction)!!.performClick()
        idleUntil { activity.get().isFinishing }
    }

    @Test
    fun backLeavesEachPageForTheOneBelowThenEndsTheFlow() {
        val prefs = openConsent(ConsentMode.ADS_PRIVACY_SETTINGS)
        val page = prefs.page<AdPrefsFragment>()

        // A switched analytics legitimate interest is a change; taking the changes back restores it.
        val choices = page.getViewModel().adPrefsCache
        // The stored value is read first, so the check holds whichever value ADJUST starts with:
        // it is flipped, then expected back.
        val stored = choices.analyticsLegIntConsent()[AnalyticsData.ADJUST]
        choices.setAnalyticsLegInt(AnalyticsData.ADJUST, !stored)
        assertTrue(page.getViewModel().hasChanges)
        page.getViewModel().hasChanges = false
        assertEquals(stored, choices.analyticsLegIntConsent()[AnalyticsData.ADJUST])

        // Purpose details (a feature's "learn more"), then back.
        val feature = rowOf(page.binding.list) { it is FeatureItemData }
        feature.performClick()
        idle()
        rowOf(page.binding.list) { it is FeatureItemData }.findViewById<View>(R.id.descriptionLearnMore)!!.performClick()
        idle()
        prefs.page<NordaViaFragment>()
        prefs.get().onBackPressedDispatcher.onBackPressed()
        idle()
        prefs.page<AdPrefsFragment>()

        // The in-app browser from the description's link, then back.
        page.getViewModel().handleAction("open_privacy_url")
        idle()
        prefs.page<BrowserFragment>()
        prefs.get().onBackPressedDispatcher.onBackPressed()
        // Unlike the other back presses, leaving the browser needs the clock moved on as well; the
        // loop waits until ad preferences is back in R.id.content.
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            prefs.get().supportFragmentManager.findFragmentById(R.id.content) is AdPrefsFragment
        }

        // Back from the first page with nothing changed ends the flow.
        prefs.get().onBackPressedDispatcher.onBackPressed()
        idleUntil { prefs.get().isFinishing }
    }

    @Test
    fun adPreferencesPageDrawsItsList() {
        val prefs = openConsent(ConsentMode.ADS_PRIVACY_SETTINGS)
        val list = prefs.page<AdPrefsFragment>().binding.list
        assertTrue(list.childCount > 3)
        // The whole window is drawn into a bitmap, which native graphics mode fills with real
        // pixels, and a copy is written to target/consent-ad-preferences.png.
        val root = prefs.get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/consent-ad-preferences.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The list's rows are drawn: more than the page's background colour in the list's area.
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val colours = HashSet<Int>()
        // The list's area is sampled every 4 pixels each way. For example, a 1080 by 1500 list
        // gives 270 × 375 = 101250 samples, and more than three distinct colours counts as drawn
        // rows.
        for (y in at[1] until at[1] + list.height step 4) for (x in at[0] until at[0] + list.width step 4) {
            colours += bitmap.getPixel(x, y)
        }
        assertTrue("only ${colours.size} colours drawn", colours.size > 3)
    }

    /** The game, once the first-run consent has ended (after its wait), over the launcher that waits to go. */
    private fun startGame(splash: ActivityController<out SplashActivity>): ActivityController<TemplateActivity> {
        // Waits until the splash asks for its next activity, which must be the game.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(TemplateActivity::class.java.name, shadowOf(app).peekNextStartedActivity().component!!.className)
        // The splash is paused but not finished or destroyed, so it stays underneath the game.
        splash.pause()
        // nextStartedActivity removes the intent, so later peeks see only the activities asked for
        // after the game.
        return Robolectric.buildActivity(TemplateActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * Initialises the controller and starts the consent activity in the given mode from the
     * application context, which Android requires FLAG_ACTIVITY_NEW_TASK for.
     */
    private fun openConsent(mode: ConsentMode): ActivityController<ConsentActivity> {
        ConsentController.init(app)
        app.startActivity(Intent(app, ConsentActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("mode", mode))
        return startConsent()
    }

    /** The consent activity that was asked for, once its page has its list. */
    private fun startConsent(): ActivityController<ConsentActivity> {
        // Removes the intent it reads, so each call uses up exactly one start request.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ConsentActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ConsentActivity::class.java, intent).setup()
        // Only an ad preferences page is waited on until its list has more than three rows; any
        // other page returns after the first idle.
        idleUntil {
            val page = activity.get().supportFragmentManager.findFragmentById(R.id.content)
            page !is AdPrefsFragment || (page.view != null && page.binding.list.childCount > 3)
        }
        return activity
    }

    /**
     * Reified, so the cast checks the real fragment type; it throws when R.id.content holds
     * another type or nothing.
     */
    private inline fun <reified T : Fragment> ActivityController<out ConsentActivity>.page(): T =
        get().supportFragmentManager.findFragmentById(R.id.content) as T

    /** The view of the first row whose item matches. */
    private fun rowOf(list: RecyclerView, match: (Any) -> Boolean): View {
        // Searches the adapter's items rather than the views, so rows off screen are found too;
        // the list is then scrolled there and idled so a view holder exists.
        val items = (list.adapter as app.consent.adprefs.ListItemAdapter).items
        // With no match the position is -1, and the call fails instead of returning a row.
        val position = items.indexOfFirst(match)
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles before every check, so pending main-looper work runs even when the condition is
     * already true. It polls every 5 ms and fails with "timed out" after 5 s.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(5)
        }
    }

    /**
     * ConsentController keeps its singleton in a static field named instance; setting it to null
     * makes the next init build a new controller.
     */
    private fun resetController() {
        val field = ConsentController::class.java.getDeclaredField("instance")
        field.isAccessible = true
        field.set(null, null)
    }
}
