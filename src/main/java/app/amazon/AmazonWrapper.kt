/*
 * Asks Amazon Publisher Services for one bid on a slot and suspends until its callback answers
 * with a BidResponse.
 */
package app.amazon

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.lorrafen.ads.AdType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Amazon Publisher Services: one bid for a slot. */
object AmazonWrapper {

    suspend fun loadBid(adType: AdType, slotId: String): BidResponse = suspendCancellableCoroutine { continuation ->
        val request = DTBAdRequest()
        // Banners ask for 320x50 and every other ad type for 320x480, both under slotId.
        request.setSizes(
            if (adType == AdType.BANNER) DTBAdSize(320, 50, slotId) else DTBAdSize(320, 480, slotId)
        )
        request.loadAd(object : DTBAdCallback {
            override fun onSuccess(response: DTBAdResponse) {
                // The isActive check drops an answer that comes after the coroutine was cancelled
                // or already resumed.
                if (continuation.isActive) continuation.resume(BidResponse.Success(response))
            }

            override fun onFailure(error: AdError) {
                if (continuation.isActive) continuation.resume(BidResponse.Error(error))
            }
        })
    }
}
