/*
 * Checks how LanviTecManager.canShow answers from a JSON config that Gson turns into a
 * LanviTecConfig: a placement list, a start after some interstitial impressions, and a cap on
 * cross-promo impressions. One AdsPreferences object goes to both the dependencies and the
 * manager, so the test moves the counters between calls and each later canShow sees the new
 * values.
 */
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

    /**
     * Shared counters: the test writes impression counts here and the manager reads them back on
     * its next canShow call.
     */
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
    fun userCapIsTheNumberOfCrossPromoImpressionsAllowed() {
        val manager = manager("""{"enabled":1,"placements":["main"],"user_cap":2,"impression_start":1}""")
        // The ads' own interstitial impressions must reach impression_start first.
        assertEquals(false, manager.canShow("main"))
        counters.interstitialImpressionCount = 1
        assertEquals(true, manager.canShow("main"))
        // "shop" is not in placements, so the answer is false even though the counters would allow
        // a show.
        assertEquals(false, manager.canShow("shop"))
        counters.interstitialLanviTecImpressionCount = 1
        assertEquals(true, manager.canShow("main"))
        counters.interstitialLanviTecImpressionCount = 2
        // The cap is reached once the count equals user_cap: with a cap of 2, one cross-promo
        // impression still shows, and two do not.
        assertEquals(false, manager.canShow("main"))
    }
}
