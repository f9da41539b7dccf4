/*
 * Forwards lifecycle data to Unity. Callers can read the current session id directly.
 * LifecycleInit launches two collectors: one sends app foreground or background changes, and the
 * other sends session state changes, each as a UnityMessage. Each call launches another pair, so
 * repeated calls send every event more than once.
 */
package com.lorrafen.lifecycle.unity

import app.scopes.AppScopes
import logging.SdkLogger
import com.lorrafen.unity.PluginThreading
import com.lorrafen.unity.UnityMessage
import java.util.logging.Level
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.plus
import wi.Core
import wi.Sdk

public object LifecyclePlugin {

    /**
     * Sdk.get() is read once, when the object is first used.
     */
    @JvmField
    val sdk: Core = Sdk.get()

    @JvmStatic
    public fun GetCurrentSessionId(): Int {
        return sdk.sessionTracker().session.id
    }

    @JvmStatic
    @Suppress("unused")
    public fun LifecycleInit() {
        sdk.appState()
            .observe(false)
            .map {
                // 100 marks the background state
                if (it == 100) "background" else "foreground"
            }
            .onEach { state ->
                UnityMessage("ELApplicationStateChanged")
                    .put("state", state)
                    .send()
            }
            .catch {
                // After catch logs an error, that stream completes, and no further messages of
                // that kind are sent.
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Error received in stream ELApplicationStateChanged", it)
                }
            }
            .launchIn(AppScopes.defaultScope + PluginThreading.coroutineContext)

        sdk.sessionTracker()
            .sessionFlow()
            .map { sdk.sessionTracker().session }
            .onEach { info ->
                val s = when (info.state) {
                    // States outside 101–104 are still sent, labelled UNKNOWN.
                    101 -> "started"
                    102 -> "may_stop"
                    103 -> "merged"
                    104 -> "stopped"
                    else -> "UNKNOWN"
                }
                UnityMessage("ELSessionStateChanged")
                    .put("id", info.id)
                    .put("state", s)
                    .send()
            }
            .catch {
                val log = SdkLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Error received in stream ELSessionStateChanged", it)
                }
            }
            .launchIn(AppScopes.defaultScope + PluginThreading.coroutineContext)
    }
}
