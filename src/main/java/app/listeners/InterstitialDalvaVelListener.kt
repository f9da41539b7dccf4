package app.listeners

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener

/** The post-bid listener of one demand-only interstitial instance; ListenerRouter gives it its callbacks first. */
interface InterstitialDalvaVelListener : ISDemandOnlyInterstitialListener {
    val instanceId: String
}
