package ads.mediation.unity

import adapter.AdapterConfigFactory
import adapter.AdapterConfigUtils
import adapterparams.UnityAdapterParams
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import config.ConfigNode
import java.util.NavigableMap
import maputil.MapUtils
import mediator.MediatorConfig

/**
 * Base class for building parameters for initializing Unity mediation adapters
 */
abstract class UnityAdapterBase(override val adType: AdType) :
    AdapterConfigFactory<UnityAdapterParams>() {

    /**
     * Every subclass reports Unity; only the ad type differs.
     */
    override val network: AdNetwork = AdNetwork.Unity

    /**
     * Creates [UnityAdapterParams] from [ConfigNode].
     * @param node [ConfigNode] containing mediation adapters configuration.
     * @param mediatorConfig Mediator configuration
     */
    fun buildResult(node: ConfigNode?, mediatorConfig: MediatorConfig): UnityAdapterParams {
        val map = MapUtils.toTreeMap(getMap(node))
        val isEnabled = isEnabled(node, mediatorConfig, map)
        val floors = node?.adsConfig()?.unityConfig()?.floors()
        // floors stays null when the node or any config level is missing, and createFloor then
        // receives null.
        val floor = AdapterConfigUtils.createFloor(node, floors, adType)
        return UnityAdapterParams(map, floor, isEnabled)
    }

    /**
     * Each subclass picks the floor map of its own ad type, or null when it is absent.
     */
    abstract fun getMap(node: ConfigNode?): NavigableMap<Double, String>?

}
