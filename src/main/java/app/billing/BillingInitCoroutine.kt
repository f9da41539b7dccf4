/*
 * Reacts to app-state values from BillingManager. State 100 drops every subscription the manager
 * holds. State 101 subscribes to the billing client stream and to reporter.reportApi(). Each
 * client emission starts a purchase query whose result reaches onPurchasesRestored on the main
 * thread. Errors and completion of the client stream are only logged.
 */
package app.billing

import app.billing.log.L
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class BillingInitCoroutine(
    private val manager: BillingManager
) {

    operator fun invoke(state: Int) {
        // Any other state leaves subscriptions untouched.
        when (state) {
            100 -> {
                with(manager) {
                    // clear() disposes the subscriptions but keeps the container usable, so a
                    // later 101 can start them again.
                    disposables.clear()
                }
            }

            101 -> {
                with(manager) {
                    // Task id 0 makes ConsumerAdapter hand each emission to
                    // RestorePurchasesAction.
                    disposables += components.clientFlowable
                        .doOnNext(
                            ConsumerAdapter(
                                RestorePurchasesAction(
                                    manager
                                ),
                                0
                            )
                        )
                        .subscribeBy(onError = ClientFlowableErrorLogger, onComplete = ClientFlowableCompleteLogger)

                    disposables += components.reporter.reportApi()
                        .subscribe()
                }
            }
        }
    }

    internal class RestorePurchasesAction(
        private val manager: BillingManager
    ) : Function1<Any?, Unit> {
        /**
         * The emitted value is ignored; only the emission itself triggers the query.
         */
        override fun invoke(p0: Any?) {
            with(manager) {
                components.apiProvider.queryPurchases()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = this::onPurchasesRestored,
                        onError = BillingErrorLogger
                    )
            }
        }
    }

    private object ClientFlowableCompleteLogger : Function0<Unit> {
        override fun invoke() {
            L.v("clientFlowable onComplete")
        }
    }

    private object ClientFlowableErrorLogger : Function1<Throwable, Unit> {
        override fun invoke(p0: Throwable) {
            L.w("clientFlowable init error")
        }
    }
}
