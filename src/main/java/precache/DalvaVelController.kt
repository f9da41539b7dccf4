package precache

import ad.AdInfo
import banner.BannerAd
import com.lorrafen.ads.AdPrice
import config.BannerLoadConfig
import io.reactivex.Observable
import loadstate.AdImpression

/**
 * A precache banner slot as its owner drives it: it loads one banner through the DalvaVel auction,
 * shows and hides it, and tells what it is loading through [eventFlow].
 */
internal interface DalvaVelController {
    val eventFlow: Observable<AdImpression>

    val isLoading: Boolean

    fun show(): Boolean

    fun hide()

    fun canShow(): Boolean

    fun isDisabled(): Boolean

    fun load(): Boolean

    fun interruptLoad(fullReset: Boolean)

    fun getBanner(): BannerAd?

    fun setPriceFloor(priceFloor: AdPrice?)

    fun setPlacement(placement: String)

    fun setLoadConfig(config: BannerLoadConfig)

    fun getAdInfo(): AdInfo?
}
