/*
 * Adapts an Rx consumer to dispatch on an integer action code. Code 0 casts the target to an
 * activity and opens the help center, using the item as its configuration. Any other code calls
 * the target as a function. A target or item of the wrong type throws from accept.
 */
package com.lorrafen.unity

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.functions.Consumer
import zendesk.configurations.Configuration
import zendesk.support.guide.HelpCenterActivity

class ActionConsumer(val target: Any, val action: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        when (action) {
            0 -> {
                val activity = (target as AppCompatActivity)
                HelpCenterActivity.builder().show(activity, item as Configuration)
            }
            else -> {
                // Every other action wraps a one-argument lambda
                val listener = (target as (Any) -> Any?)
                listener.invoke(item)
            }
        }
    }
}
