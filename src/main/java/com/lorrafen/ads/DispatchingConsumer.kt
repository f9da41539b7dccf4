/*
 * Adapts one Lambda target to an RxJava Consumer, choosing its callback type from type: 0 is
 * ResultCallback, 1 is ValueCallback, and any other value is Receiver.Callback.
 */
package com.lorrafen.ads

import com.lorrafen.minigames.MiniGameActivity
import kotlin.jvm.internal.Lambda
import receivers.Receiver

class DispatchingConsumer(@JvmField val target: Lambda<*>, @JvmField val type: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            // If type does not match target's real class, the cast throws ClassCastException.
            0 -> (target as ResultCallback).invoke(value)
            1 -> {
                // Reads MiniGameActivity's static field before forwarding
                MiniGameActivity.DEFAULT_STATE
                (target as ValueCallback).invoke(value)
            }
            else -> (target as Receiver.Callback).invoke(value)
        }
    }
}
