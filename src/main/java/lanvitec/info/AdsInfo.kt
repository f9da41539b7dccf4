package lanvitec.info

import android.content.Context
import identity.Identification
import kotlinx.coroutines.rx2.await

/** Where the cross-promo tracking finds the device's advertising id (the identification module's). */
class AdsInfo(private val context: Context) {

    fun interface AdIdSource {
        suspend fun getAdIdResult(): String?
    }

    fun advertisingIdSource(): AdIdSource = AdIdSource { Identification.factory.create().advertisingInfo.await().id }
}
