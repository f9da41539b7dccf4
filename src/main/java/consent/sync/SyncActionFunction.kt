/*
 * Packs several unrelated callbacks into one function type, chosen by kind: 0 reads AGAP consent
 * from a SyncController, 1 feeds a requested state to an AdController's state machine, 2 rebuilds
 * a Throwable around a cause, 3 installs an EtsConfig on an EtsManager, and any other kind calls
 * dispose on the target. Target and param are cast to the types each kind expects, so a mismatched
 * pair throws ClassCastException.
 */
package consent.sync

import adstate.AdController
import ets.EtsManager
import analytics.ets.config.EtsConfig
import logging.SdkLogger
import etsweb.EtsWebClient
import java.lang.reflect.Constructor
import java.util.logging.Level

class SyncActionFunction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            // Returns the AGAP consent and its state together as one Pair.
            0 -> {
                val controller = target as SyncController
                val consent = controller.sdkServices.agapConsent.getConsent()
                val state = controller.sdkServices.agapConsent.getState()
                return Pair(consent, state)
            }
            1 -> {
                val state = param as Int?
                val controller = target as AdController
                // States 1, 4 and 7 drop any pending callback before being requested; 8 is
                // requested only while no callback is pending; any other state is requested as is.
                // The request is applied at once only if the machine is in state 0 or 8, and
                // otherwise waits in requestedState. Example: param 4 while current is 3 clears
                // pendingCallback, sets requestedState to 4 and applies nothing.
                if (state == 1 || state == 4 || state == 7) {
                    controller.pendingCallback = null
                    val newState = state!!
                    val stateMachine = controller.stateMachine
                    stateMachine.requestedState = newState
                    val currentState = stateMachine.currentState
                    if (currentState == 0 || currentState == 8) {
                        stateMachine.applyState(newState)
                    }
                } else if (state == 8) {
                    // With a callback pending, state 8 is ignored and requestedState keeps its old
                    // value.
                    if (controller.pendingCallback == null) {
                        val newState = state
                        val stateMachine = controller.stateMachine
                        stateMachine.requestedState = newState
                        val currentState = stateMachine.currentState
                        if (currentState == 0 || currentState == 8) {
                            stateMachine.applyState(newState)
                        }
                    }
                } else {
                    val newState = state!!
                    val stateMachine = controller.stateMachine
                    stateMachine.requestedState = newState
                    val currentState = stateMachine.currentState
                    if (currentState == 0 || currentState == 8) {
                        stateMachine.applyState(newState)
                    }
                }
                return Unit
            }
            2 -> {
                val cause = param as Throwable
                // Builds a new exception of the same type and chains the original one as its cause
                return runCatching {
                    // This uses the no-argument constructor. Null is returned if that constructor
                    // is missing, fails, yields a non-Throwable, or initCause rejects the cause.
                    val instance = (target as Constructor<*>).newInstance() as Throwable
                    instance.initCause(cause)
                    instance
                }.getOrNull()
            }
            3 -> {
                val config = param as EtsConfig
                val manager = target as EtsManager
                manager.config = config
                // A disabled config leaves the manager with no web client, replacing any earlier
                // one.
                val webClient = if (config.isEnabled()) {
                    val log = SdkLogger
                    if (log.enabled) {
                        log.logger.log(Level.INFO, "EtsWebClient created")
                    }
                    EtsWebClient(manager.serverUrl, manager.connectionManager)
                } else {
                    null
                }
                manager.webClient = webClient
                val log = manager.logger
                if (log.enabled) {
                    log.logger.log(Level.CONFIG, "Reset server availability timer")
                }
                // Clearing the timer, marking the server available and setting attempts to 1
                // restarts availability tracking under the new config.
                manager.serverAvailabilityTimer.set(null)
                manager.serverAvailable.update(true)
                manager.attempts.set(1)
                return Unit
            }
            else -> {
                (target as wv.c1_2).dispose()
                return Unit
            }
        }
    }
}
