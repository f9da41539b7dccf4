package ek

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** The limit-ad-tracking flag of Play services' advertising info; false when there is none. Blocks: not on the main thread. */
class LimitAdTrackingMapper private constructor(info: Single<AdvertisingIdClient.Info>) {

    private val limited: Single<Boolean> = info.map { it.isLimitAdTrackingEnabled }.onErrorReturnItem(false).cache()

    fun map(): Boolean = limited.blockingGet()

    companion object {
        fun create(context: Context): LimitAdTrackingMapper {
            val app = context.applicationContext
            return LimitAdTrackingMapper(Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(app) }.subscribeOn(Schedulers.io()))
        }
    }
}
