package app.listeners

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener

/** The post-bid listener of one demand-only rewarded instance; ListenerRouter gives it its callbacks first. */
interface LatFilterCollector : ISDemandOnlyRewardedVideoListener {
    val instanceId: String
}
