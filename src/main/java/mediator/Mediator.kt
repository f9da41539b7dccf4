package mediator

import adloader.AdLoadResult
import adrequest.AdRequest
import ads.interstitial2.InterstitialListener
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import impression.ImpressionData
import interstitial.Interstitial
import io.reactivex.Completable
import io.reactivex.Observable

/** The mediation SDK that loads full-screen ads. */
interface Mediator {
    val adNetwork: AdNetwork

    /** One event per completed initialisation. */
    val initEvents: Observable<Unit>

    fun isInitialized(): Boolean

    fun initialize(): Completable

    /**
     * Loads one ad of the unit; the listener for its events is made once its impression data is
     * known.
     */
    suspend fun load(
        adType: AdType,
        adUnitId: String,
        request: AdRequest,
        listenerFactory: (ImpressionData) -> InterstitialListener
    ): AdLoadResult<Interstitial>

    fun showDebugger()
}
