package lanvitec

import app.analytics.EventSender
import app.storage.AdsPreferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import promo.CrossPromoParams
import promoconfig.LanviTecConfig
import session.SessionInfo
import session.SessionTracker
import time.Clock

@RunWith(RobolectricTestRunner::class)
class LanviTecManagerTest {

    private val counters = AdsPreferences(RuntimeEnvironment.getApplication(), Clock())
    private val sessions = object : SessionTracker {
        override val session = SessionInfo(3, 101, 3, 1)
        override fun sessionFlow() = emptyFlow<Int>()
    }

    private fun manager(json: String) = LanviTecManager(
        Gson().fromJson(json, LanviTecConfig::class.java),
        LanviTecDependencies(CrossPromoParams(counters, EventSender)),
        sessions,
        counters
    )

    @Test
    fun userCapSessionStartImpressionStartAndPlacements() {
        val manager = manager("""{"enabled":1,"placements":["main"],"user_cap":2,"impression_start":1}""")
        assertEquals(false, manager.canShow("main"))
        counters.interstitialImpressionCount = 1
        assertEquals(true, manager.canShow("main"))
        assertEquals(false, manager.canShow("shop"))
        assertEquals(true, manager.canShow(null))
        counters.interstitialLanviTecImpressionCount = 1
        assertEquals(true, manager.canShow("main"))
        // The cap is the number of impressions allowed: the second one reaches it.
        counters.interstitialLanviTecImpressionCount = 2
        assertEquals(false, manager.canShow("main"))
        assertEquals(false, manager("""{"enabled":1,"placements":["main"],"session_start":4}""").canShow("main"))
        assertEquals(false, manager("""{"enabled":0,"placements":["main"]}""").canShow("main"))
    }

    @Test
    fun delayCountsWholeSecondsSinceTheLastImpression() {
        val manager = manager("""{"enabled":1,"placements":["main"],"impression_delay":30}""")
        counters.interstitialLanviTecLastImpression = System.currentTimeMillis() - 30_900
        assertEquals(false, manager.canShow("main"))
        counters.interstitialLanviTecLastImpression = System.currentTimeMillis() - 32_000
        assertEquals(true, manager.canShow("main"))
    }

    @Test
    fun everyNthImpressionIgnoresTheDelayAndStrictWaitsForTheNextMultiple() {
        val loose = manager("""{"enabled":1,"placements":["main"],"impression_every_n":3,"impression_delay":600,"impression_start":9}""")
        val strict = manager("""{"enabled":1,"placements":["main"],"impression_every_n":3,"every_n_strict":1}""")
        counters.interstitialLanviTecLastImpression = System.currentTimeMillis()
        counters.impressionNCounter = 1
        assertEquals(false, loose.canShow("main"))
        counters.impressionNCounter = 2
        assertEquals(true, loose.canShow("main"))
        assertEquals(true, strict.canShow("main"))
        counters.impressionNCounter = 3
        assertEquals(true, loose.canShow("main"))
        assertEquals(false, strict.canShow("main"))
        counters.impressionNCounter = 5
        assertEquals(true, strict.canShow("main"))
    }
}
