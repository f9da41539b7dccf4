/*
 * Runs cleanupBanner when a load's continuation is cancelled, so the view's prepared slot is
 * released only if the shared flag shows the banner has not loaded yet.
 */
package app.ironsource.banner

import app.ironsource.banner.LevelPlayBannerMediatorManager.Companion.cleanupBanner
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import java.util.concurrent.atomic.AtomicBoolean

internal class CleanupBannerCallback(
    private val manager: LevelPlayBannerMediatorManager,
    private val ab: AtomicBoolean,
    private val view: LevelPlayBannerAdView,
    private val bannerIndex: Int
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        cleanupBanner(manager, ab, view, bannerIndex)
    }
}
