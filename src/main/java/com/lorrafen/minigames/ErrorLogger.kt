/*
 * Logs errors from the Unity callback stream to Android's error log.
 */
package com.lorrafen.minigames

import android.util.Log

/**
 * Stateless functor
 */
internal object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Log.e("MiniGames", "Error received in stream EMiniGameCallback", p1)
    }
}
