package app.ads.max

import android.view.View
import banner.AbstractBannerAd
import com.applovin.mediation.ads.MaxAdView
import impression.ImpressionData
import tracking.BannerLogger

/** A loaded MAX banner. */
internal class MaxBannerAd(
    impressionData: ImpressionData,
    logger: BannerLogger,
    private val view: MaxAdView
) : AbstractBannerAd(impressionData, logger) {

    override fun createBannerView(): View = view

    override fun show(): Boolean = transitionTo(1)

    override fun isReady(): Boolean = state == 0

    override fun isClickable(): Boolean = isShowing()

    override fun canReportLoss(): Boolean = false

    fun onClicked() {
        transitionTo(2)
    }

    override fun destroy() {
        super.destroy()
        view.destroy()
    }
}
