package mediator

import ad.Ad
import com.lorrafen.ads.AdPrice
import com.lorrafen.ads.SuccessInfo

/** What a mediator load answers, with the price floor it leaves for the next request. */
internal interface MediatorResult {
    val priceFloor: AdPrice?

    interface Success {
        val ad: Ad
        val notifySuccess: SuccessInfo?
    }
}
