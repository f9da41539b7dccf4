/*
 * Defines one ad unit's load cycle: it starts and stops loading, shows the loaded ad and exposes
 * state, impression and price-floor flows; config updates and teardown also go through it.
 */
package adcycle

import ad.Ad
import android.app.Activity
import com.lorrafen.ads.AdPrice
import impression.ImpressionData
import impression.ImpressionId
import kotlinx.coroutines.flow.StateFlow
import loadcycle.LoadCycleStatus
import loadstate.ControllerLoadState

/** A load cycle of one ad unit: keeps one ad loaded and shows it. */
interface AdLoadCycle<ConfigT> {
    /**
     * Either Rejected, or Started with the impression id that this cycle's loads count toward.
     */
    fun start(): StartResult
    fun stop(force: Boolean)
    fun canShow(): Boolean
    /**
     * Failed, or Success with the shown ad's impression data.
     */
    fun showAd(activity: Activity?, placement: String): ShowResult
    fun isLoading(): Boolean
    fun getLoadStatus(): LoadCycleStatus
    fun getCurrentAd(): Ad?
    fun getImpressionId(): ImpressionId
    fun getAdStateFlow(): StateFlow<ControllerLoadState>
    fun getImpressionDataFlow(): StateFlow<Map<String, ImpressionData?>>
    fun getPriceFloorFlow(): StateFlow<AdPrice>
    fun updateConfig(config: ConfigT)
    fun cancelScheduledCache()
    suspend fun destroyAd(onlyIfNotShowing: Boolean)
    suspend fun destroy()
}
