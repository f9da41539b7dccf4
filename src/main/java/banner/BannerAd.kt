package banner

import ad.Ad
import android.view.View
import ads.banner2.BannerHeightController

/**
 * The interface for banner ads.
 */
internal interface BannerAd : Ad {

    /**
     * Get main view for ad.
     */
    val bannerView: View?

    /**
     * Check is need update layout height , and update it if need
     * return adaptive type
     */
    fun updateLayoutHeight(controller: BannerHeightController): Int

    /**
     * Start showing the ad.
     */
    fun show(): Boolean

    /**
     * Is the ad currently showing.
     */
    fun isShowing(): Boolean

    /**
     * Sets the delay for the ad.
     */
    fun setDelay(delay: Long)
}
