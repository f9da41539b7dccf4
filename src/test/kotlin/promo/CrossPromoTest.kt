/*
 * Checks CrossPromo.canShowMain for a main campaign against three gates in turn: whether its files
 * are cached, its session schedule, and its impression count. It also checks
 * MainPlayableCampaignInfo.nextShowTime directly. The cache is filled with markReady. Earlier
 * shows are not made through CrossPromo; they are written straight into LanviTecPrefs' shared
 * preferences, so each assert depends only on the state the test set just before it.
 */
package promo

import androidx.core.content.edit
import app.cache.CacheResources
import app.cache.CachePart
import app.cache.CampaignCacheState
import app.cache.PortraitPart
import app.lanvitec.tracker.LanviTecTracker
import app.lanvitec.tracker.TrackerConfig
import app.lanvitec.web.RequestManager
import app.playable.MainPlayableCampaignInfo
import app.playable.PlayableCampaignInfoImpl
import campaign.adapter.CampaignAdapter
import com.lorrafen.lanvitec.controller.LanviTecControllerImpl
import kotlinx.coroutines.flow.emptyFlow
import lanvitec.cache.CacheRepository
import lanvitec.info.AdsInfo
import lanvitec.settings.LanviTecPrefs
import lanvitec.utils.AdvertisingIdFetcher
import lanvitec.utils.AdvertisingIdProviderImpl
import network.ConnectionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionInfo
import session.SessionTracker

@RunWith(RobolectricTestRunner::class)
class CrossPromoTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = LanviTecPrefs(context)
    private val requests = RequestManager(ConnectionManager(context))
    private val cache = CacheRepository(context, prefs, requests)
    private val sessions = object : SessionTracker {
        override var session = SessionInfo(1, 101, 1, 1)
        override fun sessionFlow() = emptyFlow<Int>()
    }
    private val crossPromo = CrossPromo(
        CampaignAdapter(cache, LanviTecTracker(TrackerConfig(prefs), requests, AdvertisingIdFetcher(AdvertisingIdProviderImpl(AdsInfo(context))))),
        prefs, LanviTecControllerImpl(), sessions, requests,
    )

    // From session 1, every second session, at most twice.
    private val main = MainPlayableCampaignInfo(
        start = 1, interval = 2, count = 2,
        playableCampaignInfo = PlayableCampaignInfoImpl(
            "m", null, "com.example.m", "", "", 1, "http://127.0.0.1/index.html", emptyMap(),
            arrayListOf(), emptyList(), emptyList(),
        ),
    )

    /**
     * Fakes an earlier show by storing the session it happened in and the campaign's impression
     * count, under keys that contain the campaign id "m".
     */
    private fun shownIn(session: Int, times: Int) = prefs.preferences.edit {
        putInt("cross_promo_main_last_session_shown", session)
        putInt("cross_promo_m_impressions", times)
    }

    @Test
    fun mainCampaignFollowsCacheScheduleAndCap() {
        // Session 1 is the campaign's start, but nothing is cached yet, so the cache gate alone
        // gives false.
        assertFalse("not cached", crossPromo.canShowMain(main, 1))
        // Marks both the common part and the portrait part of campaign "m" as ready.
        cache.markReady(
            CampaignCacheState(
                "m", CacheResources("m", CachePart.CommonPart, emptyMap()),
                CacheResources("m", PortraitPart, emptyMap()), null,
            )
        )
        assertTrue(crossPromo.canShowMain(main, 1))

        shownIn(session = 1, times = 1)
        // The last show was in session 1 and the interval is 2, so session 2 still falls in that
        // interval.
        assertFalse("shown in this interval", crossPromo.canShowMain(main, 2))
        assertTrue("next interval", crossPromo.canShowMain(main, 3))
        // With 1 as the session of the last show, 1 + interval 2 gives session 3 as the next show.
        assertEquals(3, main.nextShowTime(3, 1, false))
        // With the last show in session 3, the next show is 3 + 2 = 5.
        assertEquals(5, main.nextShowTime(3, 3, false))

        shownIn(session = 3, times = 2)
        // The impression count of 2 now equals count = 2, so session 5 is refused even though it
        // fits the schedule.
        assertFalse("count reached", crossPromo.canShowMain(main, 5))
    }

    @Test
    fun scheduleStartsAtItsFirstSession() {
        // Positional arguments: start 4, interval 2, count 5.
        val late = MainPlayableCampaignInfo(4, 2, 5, main.playableCampaignInfo)
        // Before the start session the next show is the start itself. Asked in session 4, it is
        // still 4.
        assertEquals(4, late.nextShowTime(2, 0, false))
        assertEquals(4, late.nextShowTime(4, 0, false))
    }
}
