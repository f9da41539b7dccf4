/*
 * Models the outcome of one ad request per network as a sealed hierarchy: a loaded ad with its
 * price, a completion without an ad, or a failure with an optional message, each tagged with a
 * network and a priority.
 */
package ads.dalvavel

import ad.Ad
import com.lorrafen.ads.AdNetwork
import java.util.UUID
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AdLogger

sealed class DalvaVelRequestResult<out AdT : Ad> {

    abstract val adNetwork: AdNetwork

    abstract val priority: Int

    data class Success<AdT : Ad>(
        override val adNetwork: AdNetwork,
        override val priority: Int,
        val adUnit: String,
        val price: Double,
        val ad: AdT
    ) : DalvaVelRequestResult<AdT>() {
        /**
         * These mutable fields are declared in the body, so data-class equality, hashCode and copy
         * ignore them.
         */
        var attempts: Int = 0
        var bidId: UUID? = null
        var reported: Boolean = false

        suspend fun destroy() {
            // Destroying the ad is switched to the main dispatcher and suspends until it is done.
            withContext(Dispatchers.Main) {
                ad.destroy()
            }
        }

        fun reportLoss() {
            if (ad.canReportLoss()) {
                AdLogger.logger.log(Level.INFO) { "Reporting bid loss to $adNetwork" }
            }
        }
    }

    data class Completed(
        override val adNetwork: AdNetwork,
        override val priority: Int,
        val adUnit: String = ""
    ) : DalvaVelRequestResult<Nothing>()

    data class Fail(
        override val adNetwork: AdNetwork,
        override val priority: Int,
        val adUnit: String,
        val error: String?
    ) : DalvaVelRequestResult<Nothing>()
}
