/*
 * Turns each MiniGameState into an EMiniGameCallback message to Unity. Codes 101 to 105 map to
 * names and any other code to unknown, so state 103 with 7 points sends completed and 7.
 */
package com.lorrafen.minigames

import com.lorrafen.unity.UnityMessage
import app.minigame.MiniGameState

/**
 * Stateless functor
 */
internal object StateMapper: (MiniGameState) -> Unit {
    override fun invoke(p1: MiniGameState) {
        UnityMessage("EMiniGameCallback")
            .put("state", when (p1.state) {
                101 -> "started"
                102 -> "closed"
                103 -> "completed"
                104 -> "continued"
                105 -> "no_connection"
                else -> "unknown"
            }).put("points", p1.iqPoints)
            .send()
    }
}
