package banner

import ad.Ad
import ad.AdInfo
import android.view.View
import ads.banner2.BannerHeightController
import io.reactivex.Observable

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

    /**
     * Who filled the banner and at what price, from its impression data.
     */
    val adInfo: AdInfo
        get() = AdInfo(impressionData.network, impressionData.revenue)

    /**
     * The adaptive type that each height update returns (see [updateLayoutHeight]).
     */
    fun sizeChanges(): Observable<Int>
}
