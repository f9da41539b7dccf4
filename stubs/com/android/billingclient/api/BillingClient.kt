// Stand-in for Google Play Billing's BillingClient: answers from PlayStore (its catalog, and only the purchases a test puts in).
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * A builder without a listener still builds here; the library's build throws when no
         * purchases listener was set.
         */
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    /**
     * This stub connects at once and calls the listener on the calling thread, while the library
     * binds to the Play Store service and answers later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    /** Products that the catalog lacks are left out; when none is found the answer is ITEM_UNAVAILABLE. */
    fun queryProductDetails(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!isReady) return listener.onProductDetailsResponse(disconnected(), emptyList())
        val found = params.productList.mapNotNull { PlayStore.product(it.productId, it.productType) }
        val code = if (found.isEmpty()) BillingResponseCode.ITEM_UNAVAILABLE else BillingResponseCode.OK
        listener.onProductDetailsResponse(BillingResult(code), found)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) return listener.onQueryPurchasesResponse(disconnected(), emptyList())
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), PlayStore.purchases(params.productType))
    }

    /**
     * Nobody pays here: the flow ends in USER_CANCELED, unless a test put a purchase of that
     * product in PlayStore, which is then handed to the listener.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return disconnected()
        val productId = params.productDetailsParamsList.first().productDetails.productId
        val purchase = PlayStore.purchases(null).firstOrNull { productId in it.products }
        // Unlike the library, no purchase screen is shown; only the result is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            if (purchase != null) {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            } else {
                listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        if (!isReady) return listener.onAcknowledgePurchaseResponse(disconnected())
        val done = PlayStore.acknowledge(params.purchaseToken)
        listener.onAcknowledgePurchaseResponse(BillingResult(if (done) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        if (!isReady) return listener.onConsumeResponse(disconnected(), params.purchaseToken)
        val done = PlayStore.consume(params.purchaseToken)
        listener.onConsumeResponse(BillingResult(if (done) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)

    companion object {
        // The context is ignored by this stub.
        @JvmStatic
        fun newBuilder(@Suppress("UNUSED_PARAMETER") context: Context) = Builder()
    }
}

/**
 * This stub's result holds only the code; the library's BillingResult also carries a debug
 * message.
 */
class BillingResult(val responseCode: Int)

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}
