package lanvitec.info

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the cross-promo tracking finds the device's advertising id (Google Play services). */
class AdsInfo(private val context: Context) {

    fun interface AdIdSource {
        suspend fun getAdIdResult(): String?
    }

    fun advertisingIdSource(): AdIdSource = AdIdSource {
        withContext(Dispatchers.IO) { AdvertisingIdClient.getAdvertisingIdInfo(context).id }
    }
}
