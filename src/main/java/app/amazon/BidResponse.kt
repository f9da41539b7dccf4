package app.amazon

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdResponse

/** The answer to an Amazon bid request: a bid, or why none came. */
sealed class BidResponse {
    class Success(val response: DTBAdResponse) : BidResponse()

    class Error(val error: AdError) : BidResponse()
}
