/*
 * Turns a function object into an Rx Consumer; id 0 casts it to RestorePurchasesAction, and every
 * other id calls it as a one-argument function.
 */
package app.billing

import io.reactivex.functions.Consumer

@Suppress("UNCHECKED_CAST")
class ConsumerAdapter(val function: Any, val taskId: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (taskId) {
            0 -> (function as BillingInitCoroutine.RestorePurchasesAction).invoke(arg)
            1 -> (function as Function1<Any?, *>).invoke(arg)
            2 -> (function as Function1<Any?, *>).invoke(arg)
            else -> (function as Function1<Any?, *>).invoke(arg)
        }
    }
}
