/*
 * Checks how BannerHeightController picks a banner size from its two adaptive flags and the height
 * offered by the caller, on a 400 by 800 dp screen at xhdpi, where 1 dp is 2 px. Each test builds
 * a fresh controller and calls calculateHeight with an activity and an available height. It then
 * reads getBannerSize and, in some tests, isAdaptiveFor. The reference adaptive size comes from
 * the Google Mobile Ads SDK in dp and is doubled to px. So the expected numbers follow whatever
 * height that SDK returns for a 400 dp width.
 */
package ads.banner2

import android.content.Context
import android.content.ContextWrapper
import appconfig.AppSettings
import com.google.android.gms.ads.AdSize
import com.lorrafen.ads.AdProviderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sizing rules: fixed, Google adaptive, and adaptive held to the height the game leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class BannerHeightControllerTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    private val activity = ContextWrapper(app)

    /**
     * The first AdaptiveConfig carries the inline flag and the second the fullscreen flag; the
     * provider hands back the application context.
     */
    private fun controller(inline: Boolean, fullscreen: Boolean) = BannerHeightController(
        AppSettings(AppSettings.AdaptiveConfig(inline), AppSettings.AdaptiveConfig(fullscreen)),
        app.resources,
        object : BannerContextProvider {
            override val context: Context = app
        }
    )

    /** The adaptive banner of the 400 dp wide screen, in px at xhdpi. */
    private val adaptive = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, 400)
    /**
     * dp to px at xhdpi is a factor of 2, so a 50 dp height becomes 100 px.
     */
    private val adaptiveHeight = adaptive.height * 2
    private val adaptiveWidth = adaptive.width * 2

    @Test
    fun adaptiveOffKeepsTheFixedSizeWhateverTheRoom() {
        val sizes = controller(inline = false, fullscreen = false)
        // With both flags off the result is the fixed 640 by 100 px size, even when 500 px is
        // offered.
        assertEquals(100, sizes.calculateHeight(activity, 500))
        assertEquals(EasyBannerSize(640, 100, AdaptiveType.NONE), sizes.getBannerSize())
        assertFalse(sizes.isAdaptiveFor(AdProviderType.MediationIs))
    }

    @Test
    fun adaptiveTakesGoogleSizeWhenThereIsRoomAndKeepsIt() {
        val sizes = controller(inline = false, fullscreen = true)
        // Guards the premise: if the SDK's adaptive height were not above the fixed 100 px, this
        // test could not tell the two paths apart.
        assertTrue(adaptiveHeight > 100)
        // A null room means no limit, so the full adaptive height is taken.
        assertEquals(adaptiveHeight, sizes.calculateHeight(activity, null))
        assertEquals(EasyBannerSize(adaptiveWidth, adaptiveHeight, AdaptiveType.GOOGLE), sizes.getBannerSize())
        // The first size is kept.
        assertEquals(adaptiveHeight, sizes.calculateHeight(activity, 60))
        // Full-width adaptive is for ironSource and Moloco; inline for MAX and AdMob.
        assertTrue(sizes.isAdaptiveFor(AdProviderType.MediationIs))
        assertTrue(sizes.isAdaptiveFor(AdProviderType.MediationMoloco))
        assertFalse(sizes.isAdaptiveFor(AdProviderType.MediationMax))
    }

    @Test
    fun lessRoomThanTheAdaptiveHeightScalesTheBannerDown() {
        // Room 10 px under the adaptive height forces the scaled path. For example, an 800 by 120
        // px adaptive size with room 110 gives a width of round(110 × 800 / 120) = 733.
        val room = adaptiveHeight - 10
        val sizes = controller(inline = true, fullscreen = false)
        assertEquals(room, sizes.calculateHeight(activity, room))
        // The width keeps the adaptive aspect ratio and is rounded to the nearest px.
        val expectedWidth = Math.round(room * (adaptiveWidth.toDouble() / adaptiveHeight)).toInt()
        assertEquals(EasyBannerSize(expectedWidth, room, AdaptiveType.MEDIATION), sizes.getBannerSize())
    }

    @Test
    fun noMoreRoomThanTheStandardBannerGivesTheFixedSize() {
        val sizes = controller(inline = true, fullscreen = true)
        // Room equal to the fixed height is not enough for adaptive, so the type is NONE even with
        // both flags on.
        assertEquals(100, sizes.calculateHeight(activity, 100))
        assertEquals(AdaptiveType.NONE, sizes.getBannerSize().adaptiveType)
    }
}
