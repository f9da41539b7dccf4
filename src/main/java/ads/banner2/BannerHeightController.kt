/*
 * Decides banner dimensions for ads, choosing among tablet leaderboard, Google anchored adaptive
 * and fixed resource sizes. calculateHeight computes the adaptive size once and stores it in
 * cachedSize, and calculateBannerSize and getBannerSize then reuse that stored size. Until
 * calculateHeight has run, those two fall back to the display width or to the easy_banner
 * dimension resources. Adaptive behaviour is governed by the inline and fullscreen flags read once
 * from AppSettings at construction.
 */
package ads.banner2

import logging.AdLogger
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import app.ext.isTablet
import appconfig.AppSettings
import bannerads.BannerRegistry
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdProviderType as AdProvider
import com.lorrafen.number.tiles.games.R
import com.google.android.gms.ads.AdSize
import screen.ScreenUtils
import java.util.logging.Level
import kotlin.math.roundToInt

internal class BannerHeightController(
    appSettings: AppSettings,
    val resources: Resources,
    val heightProvider: BannerContextProvider
) : AdaptiveBannerSource {

    /**
     * Written only by calculateHeight, and never cleared, so the first computed size is kept for
     * the life of this instance.
     */
    var cachedSize: EasyBannerSize? = null

    val inlineEnabled: Boolean = appSettings.inlineConfig.adaptiveEnabled

    val fullscreenEnabled: Boolean = appSettings.fullscreenConfig.adaptiveEnabled

    /**
     * True if either placement enables adaptive banners, and used where no provider is known.
     */
    val adaptiveEnabled: Boolean = inlineEnabled || fullscreenEnabled

    val dalvaVelNetworks: Set<AdNetwork> = setOf(AdNetwork.AdMobDalvaVel, AdNetwork.GoogleAdManagerDalvaVel)

    val googleNetworks: Set<AdNetwork> = setOf(AdNetwork.AdMob, AdNetwork.GoogleAdManager)

    init {
        // Publishes this instance through BannerRegistry so code without a constructor reference
        // can reach it.
        BannerRegistry.heightController = this
    }

    override fun calculateBannerSize(context: Context, provider: AdProvider): AdSize {
        return when {
            // Tablets always get a leaderboard, whatever the adaptive flags say.
            context.isTablet -> AdSize.LEADERBOARD
            isAdaptiveFor(provider) -> {
                val cached = cachedSize
                val width = cached?.width ?: resources.displayMetrics.widthPixels
                // Converts pixels to dp with the system density, which the adaptive AdSize call
                // expects, for example 1080 px at density 3.0 gives 360.
                val adSize = width.div(Resources.getSystem().displayMetrics.density).toInt()
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    heightProvider.context, adSize
                )
            }

            else -> AdSize.BANNER
        }.also { size ->
            AdLogger.logger.log(Level.FINE) {
                "[BannerHeightController] Google adaptive size calculated: $size"
            }
        }
    }

    override fun isAdaptiveFor(provider: AdProvider): Boolean {
        // MediationMax and AdMob follow the inline flag, while MediationIs and MediationMoloco
        // follow the fullscreen flag.
        return when (provider) {
            AdProvider.MediationMax -> inlineEnabled
            AdProvider.MediationIs -> fullscreenEnabled
            AdProvider.MediationMoloco -> fullscreenEnabled
            AdProvider.AdMob -> inlineEnabled
        }
    }

    override fun getBannerSize(): EasyBannerSize {
        return getBannerSize(useAdaptiveSize = { adaptiveEnabled })
    }

    fun getBannerSize(
        useAdaptiveSize: () -> Boolean
    ): EasyBannerSize {
        val cached = cachedSize

        // Uses the fixed resource size when adaptive use is off or calculateHeight has not yet
        // cached anything.
        return if (!useAdaptiveSize.invoke() || cached == null) {
            EasyBannerSize(
                width = resources.getDimensionPixelSize(R.dimen.easy_banner_width),
                height = resources.getDimensionPixelSize(R.dimen.easy_banner_height),
                adaptiveType = AdaptiveType.NONE
            )
        } else {
            cached
        }
    }

    fun calculateHeight(
        context: ContextWrapper,
        maxWidth: Int?
    ): Int {
        // Available screen width converted to dp, as the adaptive AdSize call requires.
        val getScreenWidth = {
            (ScreenUtils.availableWidth(context) / Resources.getSystem().displayMetrics.density).toInt()
        }

        // A cached result wins, so a later call with a different maxWidth still returns the first
        // height.
        cachedSize?.let { return it.height }

        val width = getScreenWidth.invoke()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            heightProvider.context, width
        )

        val rawHeight = ScreenUtils.roundSize(adSize.height)
        val rawWidth = ScreenUtils.roundSize(adSize.width)

        val bannerSize = when {
            !adaptiveEnabled -> EasyBannerSize(
                width = resources.getDimensionPixelSize(R.dimen.easy_banner_width),
                height = resources.getDimensionPixelSize(R.dimen.easy_banner_height),
                adaptiveType = AdaptiveType.NONE
            )

            // maxWidth acts as a height cap (the log labels it maxHeight), and is applied only
            // when it is below the adaptive height.
            maxWidth != null && maxWidth < rawHeight -> when {
                // Caps at or below the standard banner height fall back to the fixed banner size.
                maxWidth <= resources.getDimensionPixelSize(R.dimen.easy_banner_height) -> EasyBannerSize(
                    width = resources.getDimensionPixelSize(R.dimen.easy_banner_width),
                    height = resources.getDimensionPixelSize(R.dimen.easy_banner_height),
                    adaptiveType = AdaptiveType.NONE
                )

                else -> {
                    // maxWidth < rawAdaptiveHeight and maxWidth > standardBanner height
                    val maxBannerWidth =
                        (maxWidth * (rawWidth.toDouble() / rawHeight)).roundToInt()
                    // Scales the width to keep the adaptive aspect ratio, for example raw 320x64
                    // with a cap of 60 gives width round(60 * 5.0) = 300.
                    EasyBannerSize(
                        maxBannerWidth,
                        maxWidth,
                        AdaptiveType.MEDIATION
                    )
                }
            }

            else -> EasyBannerSize(
                width = rawWidth,
                height = rawHeight,
                adaptiveType = AdaptiveType.GOOGLE
            )
        }

        // Cached whichever branch was chosen, including the non-adaptive one.
        cachedSize = bannerSize

        AdLogger.logger.log(Level.FINE) {
            "[BannerHeightController] adaptive height calculated(maxHeight=${maxWidth}, adaptiveEnabled=${adaptiveEnabled}): " +
                    "${bannerSize.width}x${bannerSize.height}; rawAdaptiveHeight = ${rawHeight}px"
        }

        return bannerSize.height
    }
}
