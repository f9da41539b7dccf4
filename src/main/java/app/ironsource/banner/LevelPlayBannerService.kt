package app.ironsource.banner

import android.content.Context
import app.amazon.BidResponse
import com.ironsource.mediationsdk.IronSource
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import io.reactivex.Completable
import lowmediatorconfig.LowMediatorConfig
import org.json.JSONObject

/**
 * LevelPlay for the banner: initialised once with the app key of the low mediator's config
 * ([scope] completes then, or fails), that config's banner unit, and the Amazon bids it is given.
 */
internal class LevelPlayBannerService(
    private val context: Context,
    private val config: () -> LowMediatorConfig
) {
    @Volatile
    private var initialized = false

    val scope: Completable = Completable.create { emitter ->
        LevelPlay.init(context, LevelPlayInitRequest.Builder(config().key).build(), object : LevelPlayInitListener {
            override fun onInitSuccess(configuration: LevelPlayConfiguration) {
                initialized = true
                emitter.onComplete()
            }

            override fun onInitFailed(error: LevelPlayInitError) {
                emitter.tryOnError(IllegalStateException(error.errorMessage))
            }
        })
    }.cache()

    fun isInitialized(): Boolean = initialized

    fun getConfig(): LowMediatorConfig = config()

    /** An Amazon bid takes part in the next load of [adUnitId] through the APS network data. */
    fun applyBid(adUnit: IronSource.AD_UNIT, adUnitId: String, bid: BidResponse) {
        if (bid !is BidResponse.Success) return
        val slots = JSONObject()
        bid.response.defaultDisplayAdsRequestCustomParams.forEach { (key, values) -> slots.put(key, values.joinToString(",")) }
        IronSource.setNetworkData(
            "APS",
            JSONObject().put(adUnit.name.lowercase(), JSONObject().put("ad_unit", adUnitId).put("price_point", bid.response.pricePoint).put("keys", slots))
        )
    }
}
