/*
 * Wraps Play Billing client calls as Rx streams. Every call goes through execute, which takes the
 * first client that connection.clientFlowable emits and runs one billing request on it, so no call
 * starts before a client is available. queryPurchases zips the in-app and subscription queries, so
 * one failed query fails both. The launch calls first fetch the product's details through
 * productDetailsProvider, then build the flow params and launch the flow as a further request.
 */
package billing

import android.app.Activity
import app.billing.BillingConnection
import app.billing.log.L
import billingaction.BillingAction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import requests.BillingRequest
import requests.answer

/**
 * The billing calls behind the manager: the owned purchases, the purchase flow, consumption and
 * the connection report. Each runs once on the connected client.
 */
class BillingApi(
    private val connection: BillingConnection,
    private val productDetailsProvider: ProductDetailsSource
) {

    /** In-app purchases and subscriptions, in that order. */
    fun queryPurchases(): Single<List<Purchase>> = Single.zip(
        execute(PurchasesRequest(BillingClient.ProductType.INAPP)),
        execute(PurchasesRequest(BillingClient.ProductType.SUBS))
    ) { inApp: List<Purchase>, subs: List<Purchase> -> inApp + subs }

    /** Without an offer token: a subscription takes its first offer. */
    fun launchSubscription(activity: Activity, productId: String): Completable =
        launch(activity, productId) { it.subscriptionOfferDetails?.firstOrNull()?.offerToken }

    /**
     * The caller's offer token is set on the product params whatever it is.
     */
    fun launchPurchase(activity: Activity, productId: String, offerToken: String): Completable =
        launch(activity, productId) { offerToken }

    fun consume(purchaseToken: String): Completable = execute(object : BillingRequest<String>() {
        override fun subscribe(emitter: FlowableEmitter<String>) {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
            // requireNotNull throws IllegalArgumentException if the request has no billingClient
            // when subscribed; the token handed back is then dropped by ignoreElement.
            requireNotNull(billingClient).consumeAsync(params) { result, token -> emitter.answer(result, token) }
        }
    }).ignoreElement()

    /** Logs the connection to the billing service; an error is logged too, and never passed on. */
    fun reportApi(): Completable = connection.clientFlowable.firstOrError()
        .doOnSuccess { L.i("Billing client connected: ready[${it.isReady}]") }
        .doOnError { L.w("Billing client connection failed: ${it.message}") }
        .ignoreElement()
        .onErrorComplete()

    /**
     * Asks for the details of the one product id and reduces the answer to one ProductDetails with
     * FirstProductSelector. The rest then runs on the Android main thread: building the params and
     * launching the flow.
     */
    private fun launch(activity: Activity, productId: String, offerToken: (ProductDetails) -> String?): Completable =
        productDetailsProvider.queryProductDetails(arrayListOf(productId))
            .map(FirstProductSelector.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { details ->
                val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                // A null token, such as a subscription without offers, leaves the offer token
                // unset.
                offerToken(details)?.let(productParams::setOfferToken)
                val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
                execute(object : BillingRequest<Unit>() {
                    override fun subscribe(emitter: FlowableEmitter<Unit>) {
                        // The BillingResult of launchBillingFlow is answered with Unit, which
                        // ignoreElement then discards.
                        emitter.answer(requireNotNull(billingClient).launchBillingFlow(activity, params), Unit)
                    }
                }).ignoreElement()
            }

    /**
     * take(1) uses only the first client emitted; firstOrError turns the action's stream into a
     * Single that errors if it completes without an item.
     */
    private fun <T> execute(action: BillingAction<T>): Single<T> =
        connection.clientFlowable.take(1).flatMap(action::executeOn).firstOrError()

    private class PurchasesRequest(private val type: String) : BillingRequest<List<Purchase>>() {
        override fun subscribe(emitter: FlowableEmitter<List<Purchase>>) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            // Each query covers one product type; the callback's result and list go to the
            // emitter.
            requireNotNull(billingClient).queryPurchasesAsync(params) { result, purchases -> emitter.answer(result, purchases) }
        }
    }
}
