package app.listeners

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError
import logging.AdLogger
import java.util.concurrent.CopyOnWriteArraySet
import java.util.logging.Level

/**
 * Routes IronSource demand-only interstitial and rewarded video callbacks.
 *
 * A post-bid listener registered for the callback's instance ID receives it first. Otherwise,
 * unless the instance ID is listed in the matching instance ID set, every other registered
 * listener receives it; for listed instance IDs only a warning is logged.
 */
object ListenerRouter {
    /**
     * Instance IDs whose interstitial callbacks must not reach publisher listeners when no
     * post-bid listener matches. Copy-on-write sets let IDs be added or removed from any thread
     * while callbacks read them; a duplicate ID keeps one entry.
     */
    @JvmField
    val interstitialInstanceIds = CopyOnWriteArraySet<String>()
    /**
     * Rewarded counterpart of interstitialInstanceIds. Listed IDs never fall through to publisher
     * listeners.
     */
    @JvmField
    val rewardedInstanceIds = CopyOnWriteArraySet<String>()
    /**
     * Holds both InterstitialDalvaVelListener instances and publisher listeners; the routers split
     * them by type on every callback. Iteration follows insertion order. Each filter works on a
     * snapshot, so a listener added while a loop is running is not called by that loop. Adding an
     * equal listener twice keeps one entry, so it is called once.
     */
    @JvmField
    val interstitialListeners = CopyOnWriteArraySet<ISDemandOnlyInterstitialListener>()
    /**
     * Mixes LatFilterCollector instances with publisher listeners in insertion order;
     * rewardedRouter separates them by type on each callback.
     */
    @JvmField
    val rewardedListeners = CopyOnWriteArraySet<ISDemandOnlyRewardedVideoListener>()

    // Writes to the shared ad logger only while it is enabled.
    private fun log(level: Level, message: String) {
        // Each caller concatenates its message before this check, so the string is built even when
        // logging is disabled; only the write is skipped.
        val logger = AdLogger
        if (logger.enabled) {
            logger.logger.log(level, message)
        }
    }

    @JvmField
    val interstitialRouter: ISDemandOnlyInterstitialListener =
        object : ISDemandOnlyInterstitialListener {
            override fun onInterstitialAdReady(instanceId: String) {

                // Target any InterstitialDalvaVelListener by specific instance ID and invoke the callback.
                val interstitialRunners = interstitialListeners.filterIsInstance<InterstitialDalvaVelListener>()
                // Matching is exact, case-sensitive String equality. Only the first matching
                // post-bid listener in registration order is called; a second one registered for
                // the same instance ID never receives this callback.
                val runnerMaybe = interstitialRunners.firstOrNull { it.instanceId == instanceId }
                // let is inline, so this return exits onInterstitialAdReady itself, not just the
                // lambda. That early exit is what keeps a matched callback away from the checks
                // below.
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdReady("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onInterstitialAdReady(instanceId)
                    // Returning here means a post-bid match wins even when the instance ID is also
                    // in interstitialInstanceIds, and publisher listeners never see this callback.
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (interstitialInstanceIds.contains(instanceId)) {
                    // Reached only when no post-bid listener matched. The warning goes through
                    // log(), so nothing is written while AdLogger.log is disabled.
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] interstitial: no listeners found to process onInterstitialAdReady("
                                    + instanceId
                                    + ")"
                    )

                    return
                }
                // Every InterstitialDalvaVelListener is excluded, including ones registered for
                // other instance IDs. So a post-bid listener only ever receives callbacks for its
                // own instance ID, through the lookup above.
                val publisherListeners = interstitialListeners.filterNot { it is InterstitialDalvaVelListener }
                // With no publisher listeners the callback is dropped without any log, unlike the
                // listed-ID case, which warns. Listeners run in registration order on the calling
                // thread, and one that throws stops the rest from being called.
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyInterstitialListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdReady("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onInterstitialAdReady(instanceId)
                }
            }

            override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {

                // Target any InterstitialDalvaVelListener by specific instance ID and invoke the callback.
                val interstitialRunners = interstitialListeners.filterIsInstance<InterstitialDalvaVelListener>()
                // Same lookup as onInterstitialAdReady. The error is passed on only to the
                // listeners chosen here.
                val runnerMaybe = interstitialRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdLoadFailed("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onInterstitialAdLoadFailed(instanceId, error)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (interstitialInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] interstitial: no listeners found to process onInterstitialAdLoadFailed("
                                    + instanceId
                                    + ")"
                    )
                    return
                }

                // Target any ISDemandOnlyInterstitialListener and invoke callback.
                val publisherListeners = interstitialListeners.filterNot { it is InterstitialDalvaVelListener }
                for (l in publisherListeners) {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdLoadFailed("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onInterstitialAdLoadFailed(instanceId, error)
                }
            }

            override fun onInterstitialAdOpened(instanceId: String) {

                // Target any InterstitialDalvaVelListener by specific instance ID and invoke the callback.
                val interstitialRunners = interstitialListeners.filterIsInstance<InterstitialDalvaVelListener>()
                val runnerMaybe = interstitialRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdOpened("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onInterstitialAdOpened(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (interstitialInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] interstitial: no listeners found to process onInterstitialAdOpened("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = interstitialListeners.filterNot { it is InterstitialDalvaVelListener }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyInterstitialListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdOpened("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onInterstitialAdOpened(instanceId)
                }
            }

            override fun onInterstitialAdClosed(instanceId: String) {

                // Target any InterstitialDalvaVelListener by specific instance ID and invoke the callback.
                val interstitialRunners = interstitialListeners.filterIsInstance<InterstitialDalvaVelListener>()
                val runnerMaybe = interstitialRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdClosed("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onInterstitialAdClosed(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (interstitialInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] interstitial: no listeners found to process onInterstitialAdClosed("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = interstitialListeners.filterNot { it is InterstitialDalvaVelListener }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyInterstitialListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdClosed("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onInterstitialAdClosed(instanceId)
                }
            }

            // As with load failures, the error reaches either the matched post-bid listener or the
            // publisher listeners, never both.
            override fun onInterstitialAdShowFailed(
                instanceId: String,
                error: IronSourceError
            ) {

                // Target any InterstitialDalvaVelListener by specific instance ID and invoke the callback.
                val interstitialRunners = interstitialListeners.filterIsInstance<InterstitialDalvaVelListener>()
                val runnerMaybe = interstitialRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdShowFailed("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onInterstitialAdShowFailed(instanceId, error)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (interstitialInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] interstitial: no listeners found to process onInterstitialAdShowFailed("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = interstitialListeners.filterNot { it is InterstitialDalvaVelListener }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyInterstitialListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdShowFailed("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onInterstitialAdShowFailed(instanceId, error)
                }
            }

            override fun onInterstitialAdClicked(instanceId: String) {

                // Target any InterstitialDalvaVelListener by specific instance ID and invoke the callback.
                val interstitialRunners = interstitialListeners.filterIsInstance<InterstitialDalvaVelListener>()
                val runnerMaybe = interstitialRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdClicked("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onInterstitialAdClicked(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (interstitialInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] interstitial: no listeners found to process onInterstitialAdClicked("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = interstitialListeners.filterNot { it is InterstitialDalvaVelListener }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyInterstitialListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] interstitial: invoking onInterstitialAdClicked("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onInterstitialAdClicked(instanceId)
                }
            }
        }

    /**
     * Same routing as interstitialRouter, with LatFilterCollector in the post-bid role and
     * rewardedInstanceIds as the listed set. Log messages still call the matched listener
     * dalvaVelListener.
     */
    @JvmField
    val rewardedRouter: ISDemandOnlyRewardedVideoListener =
        object : ISDemandOnlyRewardedVideoListener {
            // A reward for a listed instance ID with no matching LatFilterCollector is only
            // logged, so no listener is told of it.
            override fun onRewardedVideoAdRewarded(instanceId: String) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                // Matched by exact instance ID; only the first LatFilterCollector registered for
                // it is called, and the return below keeps the reward away from publisher
                // listeners.
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdRewarded("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdRewarded(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdRewarded("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                // All LatFilterCollector instances are excluded, whatever their instance ID.
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                // An empty rewardedListeners set drops the reward silently; a listener that throws
                // stops the ones after it.
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdRewarded("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdRewarded(instanceId)
                }
            }

            override fun onRewardedVideoAdLoadSuccess(instanceId: String) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdLoadSuccess("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdLoadSuccess(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdLoadSuccess("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdLoadSuccess("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdLoadSuccess(instanceId)
                }
            }

            // On a failed load the error goes either to the one matching LatFilterCollector or to
            // every publisher listener, never to both.
            override fun onRewardedVideoAdLoadFailed(
                instanceId: String,
                error: IronSourceError
            ) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdLoadFailed("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdLoadFailed(instanceId, error)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdLoadFailed("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdLoadFailed("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdLoadFailed(instanceId, error)
                }
            }

            override fun onRewardedVideoAdOpened(instanceId: String) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdOpened("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdOpened(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdOpened("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdOpened("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdOpened(instanceId)
                }
            }

            override fun onRewardedVideoAdClosed(instanceId: String) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdClosed("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdClosed(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdClosed("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdClosed("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdClosed(instanceId)
                }
            }

            // A show failure for a listed ID with no matching LatFilterCollector reaches no
            // listener; it appears only as a warning in the log.
            override fun onRewardedVideoAdShowFailed(
                instanceId: String,
                error: IronSourceError
            ) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdShowFailed("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdShowFailed(instanceId, error)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdShowFailed("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdShowFailed("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdShowFailed(instanceId, error)
                }
            }

            override fun onRewardedVideoAdClicked(instanceId: String) {

                // Target any LatFilterCollector by specific instance ID and invoke the callback.
                val rewardedRunners = rewardedListeners.filterIsInstance<LatFilterCollector>()
                val runnerMaybe = rewardedRunners.firstOrNull { it.instanceId == instanceId }
                runnerMaybe?.let {
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdClicked("
                                    + instanceId
                                    + ") on dalvaVelListener"
                    )

                    it.onRewardedVideoAdClicked(instanceId)
                    return
                }

                // Listed instance IDs are not passed on to the other listeners; only warn.
                if (rewardedInstanceIds.contains(instanceId)) {
                    log(
                            Level.WARNING,
                            "[IronSourceListenerRouter] rewarded: no listeners found to process onRewardedVideoAdClicked("
                                    + instanceId
                                    + ")"
                    )
                    return
                }
                val publisherListeners = rewardedListeners.filterNot { it is LatFilterCollector }
                for (l in publisherListeners) {
                    // Target any ISDemandOnlyRewardedVideoListener and invoke callback.
                    log(
                            Level.FINE,
                            "[IronSourceListenerRouter] rewarded: invoking onRewardedVideoAdClicked("
                                    + instanceId
                                    + ") mediatorListener"
                    )

                    l.onRewardedVideoAdClicked(instanceId)
                }
            }
        }
}
