/*
 * Chooses the LevelPlay ad size for a banner view once its host view is sized, then applies it
 * with setAdSize. Phones with the adaptive flag for MediationIs use the flagged banner width.
 * Every other phone gets the standard BANNER size.
 */
package app.ironsource.banner

import android.content.res.Resources
import android.view.View
import com.lorrafen.ads.AdProviderType
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import java.util.logging.Level
import app.ext.isTablet
import ironsource.IronSourceLogger

internal class BannerSizeUpdater(
    private val bannerView: LevelPlayBannerAdView,
    private val manager: LevelPlayBannerMediatorManager
) : Function1<View, Unit> {

    override fun invoke(sizedView: View) {
        // Tablets get a 728dp-wide banner, falling back to a fixed 728x90 size
        val size = if (sizedView.context.isTablet) {
            LevelPlayAdSize.createAdaptiveAdSize(sizedView.context, 728)
                ?: LevelPlayAdSize.createCustomSize(728, 90)
        } else if (manager.featureFlags.isAdaptiveFor(AdProviderType.MediationIs)) {
            val bannerSize = manager.featureFlags.getBannerSize()

            runCatching {
                // The flagged width is in pixels and is divided by display density, so 1080px at
                // density 3.0 gives 360dp. Any exception or null adaptive size falls back to
                // BANNER.
                val bannerWidthDp = (bannerSize.width / Resources.getSystem().displayMetrics.density).toInt()
                LevelPlayAdSize.createAdaptiveAdSize(sizedView.context, bannerWidthDp)
                    ?: LevelPlayAdSize.BANNER
            }.getOrElse {
                LevelPlayAdSize.BANNER
            }
        } else {
            LevelPlayAdSize.BANNER
        }
        val log = IronSourceLogger
        if (log.enabled) {
            log.logger.log(Level.FINE, "[LevelPlayBannerMediatorManager] LP banner size $size")
        }

        bannerView.setAdSize(size)
    }
}
