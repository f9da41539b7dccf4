/*
 * Runs one of two actions chosen by taskId and casts argument to match. Id 0 queries purchases for
 * a BillingManager and restores them on the main thread. Any other id marks a RequestFactory's
 * server as available.
 */
package app.billing

import app.server.RequestFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.subscribeBy

class BillingTask(val argument: Any, val taskId: Int) : Action {
    override fun run() {
        when (taskId) {
            0 -> {
                // With id 0, an argument that is not a BillingManager throws ClassCastException.
                with(argument as BillingManager) {
                    components.apiProvider.queryPurchases()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onSuccess = this::onPurchasesRestored,
                            onError = BillingErrorLogger
                        )

                }
            }
            else -> {
                with(argument as RequestFactory) {
                    logger.i("Server availability timer expired: available")
                    _isServerAvailable.accept(true)
                }
            }
        }
    }
}
