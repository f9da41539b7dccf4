/*
 * Acts as the billing facade and as the Play Billing purchase listener. Construction seeds product
 * types, then observes app state and passes each state to BillingInitCoroutine within
 * BillingScope. Launching, consuming and product-detail queries are delegated to components, and a
 * finished consume triggers a fresh purchase query. Restored and updated purchases both pass
 * through purchaseVerifier, and only verified ones are acknowledged and stored. The companion
 * keeps one shared manager, and repeated init calls only merge product types into it.
 */
package app.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.MainThread
import app.billing.di.BillingComponents
import app.billing.log.L
import app.billing.scope.BillingScope
import billing.event.PurchaseSuccessEvent
import billing.event.ServiceErrorEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import wi.Sdk

@SuppressLint("CheckResult")
class BillingManager(application: Application, appName: String, data: Map<String, String>)
    : BillingConfigurable, PurchasesUpdatedListener {

    /**
     * Owned here, but filled and cleared by BillingInitCoroutine as app state changes.
     */
    internal val disposables = CompositeDisposable()

    /**
     * Built before the init block runs, which reads its purchase repository.
     */
    internal val components = BillingComponents(application, appName, this)

    init {
        // Seeds product types before state observation starts; updateConfig merges more later, and
        // putAll overwrites values for equal keys.
        components.purchaseRepository.products.putAll(data)

        // Each app-state value is handed to BillingInitCoroutine inside BillingScope.
        Sdk.init(application)
            .appState()
            .observe(true)
            .onEach(BillingInitCoroutine(this)::invoke)
            .launchIn(BillingScope)
    }

    override fun updateConfig(data: Map<String, String>) {
        components.purchaseRepository.products.putAll(data)
    }

    override fun launchSubscription(
        activity: Activity,
        skuId: String
    ): Completable {
        return components.purchaseLauncher.launchSubscription(activity, skuId)
    }

    override fun launchPurchase(activity: Activity, productId: String, offerToken: String): Completable {
        return components.purchaseLauncher.launchPurchase(activity, productId, offerToken)
    }

    override fun consumePurchase(purchaseToken: String): Completable {
        // After a successful consume, BillingTask id 0 queries purchases again and passes them to
        // onPurchasesRestored.
        return components.purchaseConsumer.consume(purchaseToken).doOnComplete(BillingTask(this, 0))
    }

    override fun queryProductDetails(skus: ArrayList<String>): Single<List<ProductDetails>> {
        return components.productDetailsProvider.queryProductDetails(skus)
    }

    /**
     * Null purchases yield an empty list, which is still acknowledged and saved.
     */
    internal fun onPurchasesRestored(purchases: List<Purchase>?) {
        L.i("Purchases Restored: purchases[$purchases]")

        val validPurchases = ArrayList<Purchase>()

        purchases?.forEach { purchase: Purchase ->
            if (components.purchaseVerifier.verify(purchase)) {
                L.i("Got a verified purchase: $purchase")

                validPurchases.add(purchase)
            } else {
                L.w("Got an invalid purchase: $purchase")
            }
        }

        // Acknowledging comes before saving, and only verified purchases reach either step.
        acknowledgePurchases(validPurchases)
        components.purchaseRepository.savePurchases(validPurchases)
    }

    fun acknowledgePurchases(purchases: List<Purchase>) {
        components.purchaseAcknowledger.acknowledge(purchases)
    }

    @MainThread
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        L.i("Purchases Updated: status[${billingResult.responseCode}], purchases[$purchases]")

        val responseCode = billingResult.responseCode
        // Response code 0 counts as success; any other code sends a ServiceErrorEvent and skips
        // verification entirely.
        val status = responseCode == 0
        with(components) {
            if (!status) {
                events.accept(ServiceErrorEvent("ESPaymentTransactionFailed", responseCode))
                return@onPurchasesUpdated
            }
            val validPurchases = ArrayList<Purchase>()
            purchases?.forEach { purchase: Purchase ->
                if (purchaseVerifier.verify(purchase)) {
                    L.i("Got a verified purchase: $purchase")

                    validPurchases.add(purchase)
                    // One success event is sent per verified purchase, before the batch is
                    // acknowledged.
                    events.accept(PurchaseSuccessEvent("ESPaymentTransactionFinished", purchase))
                } else {
                    L.w("Got an invalid purchase: $purchase")
                }
            }

            acknowledgePurchases(validPurchases)
            // Unlike restore, which uses savePurchases, updates go through addPurchases.
            purchaseRepository.addPurchases(validPurchases)
        }
    }

    companion object {
        /**
         * Volatile lets readers on other threads see the instance set by the synchronized init.
         */
        @Volatile
        var instance: BillingManager? = null
            private set

        /** Makes the one manager; a later call adds its product types to it. */
        @Synchronized
        fun init(context: Context, appKey: String, productTypes: Map<String, String>) {
            val current = instance
            if (current != null) {
                current.updateConfig(productTypes)
            } else {
                // The application context is cast to Application, and appKey becomes the manager's
                // appName.
                instance = BillingManager(context.applicationContext as Application, appKey, productTypes)
            }
        }
    }
}
