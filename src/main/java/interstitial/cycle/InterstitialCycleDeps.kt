/*
 * Gathers in one holder the collaborators a load cycle receives, and declares the single-method
 * interfaces it uses to ask the app things: foreground state, a thread count, state callbacks, and
 * factories for mediator, DalvaVel and retry objects. The factory interfaces take their config on
 * each call, so every call can build an object for the config it is given. EnabledState keeps two
 * independent flags.
 */
package interstitial.cycle

import adconfig.AdsConfigProvider
import adconfig.InterstitialConfig
import adconfig.MediatorAdConfig
import adconfig.RetryStrategy
import adcycle.LoadCycleConfig
import app.activitytracker.ActivityTracker
import app.dalvavel.DalvaVelConfig
import app.storage.AdsPreferences
import loadproperties.LoadFailureTracker
import mediator.InterstitialMediatorController
import network.ConnectionManager
import timing.TimeSource
import java.util.concurrent.atomic.AtomicBoolean

/** Everything an InterstitialLoadCycle reads: its config, the app state, counters and factories. */
internal class InterstitialCycleDeps(
    val adConfig: InterstitialConfig,
    val enabledState: EnabledState,
    val analytics: InterstitialCycleAnalytics,
    val callbacks: AdCallbacks,
    val connectionManager: ConnectionManager,
    val lifecycle: AppLifecycle,
    val sessionTracker: ActivityTracker,
    val settings: AdsPreferences,
    val threadCounter: ThreadCounter,
    val showTracker: ShowTracker,
    val failureTracker: LoadFailureTracker,
    val configProvider: AdsConfigProvider,
    val timeSource: TimeSource,
    val mediatorDeps: MediatorDeps,
    val dalvaVelDeps: DalvaVelDeps,
    val retryDeps: RetryDeps = RetryDeps { RetryTimeout(it) }
)

/** Whether the server config and the game (remove-ads, disable) allow loading. */
class EnabledState {
    // Both flags start true, and as AtomicBooleans they can be set on one thread and read on
    // another without a lock.
    val isEnabledOnServer = AtomicBoolean(true)
    val isEnabledLocally = AtomicBoolean(true)
}

/** Receives the state codes of the cycle's ads. */
fun interface AdCallbacks {
    /**
     * Receives only an Int code, so the meaning of each value is fixed by whoever emits it.
     */
    fun onCallback(event: Int)
}

fun interface AppLifecycle {
    fun isForeground(): Boolean
}

fun interface ThreadCounter {
    fun count(): Int
}

fun interface MediatorDeps {
    /**
     * Builds a fresh mediator controller from the given mediator config and cycle config on each
     * call.
     */
    fun create(config: MediatorAdConfig, cycleConfig: LoadCycleConfig): InterstitialMediatorController
}

fun interface DalvaVelDeps {
    /**
     * The ad unit may be null and is passed through exactly as the caller gives it.
     */
    fun create(config: DalvaVelConfig, adUnit: String?, cycleConfig: LoadCycleConfig): InterstitialDalvaVelController
}

/**
 * The deps default this to building a plain RetryTimeout from the strategy; any other RetryDeps
 * can be passed in its place.
 */
fun interface RetryDeps {
    fun create(strategy: RetryStrategy): RetryTimeout
}
