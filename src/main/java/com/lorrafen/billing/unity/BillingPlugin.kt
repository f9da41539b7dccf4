/*
 * Bridges Unity calls to the billing manager: each static entry takes a JSON string, parses it
 * with JsonParams, calls the manager and reports results back as Unity messages. EasyStoreInit
 * must run first, since it initialises the manager that the lazy billingManager property requires.
 * It also subscribes to purchase updates and billing events and forwards them on the plugin
 * scheduler. Buy, load and consume report or log errors from their streams and then swallow them,
 * so those errors are not thrown back to Unity.
 */
package com.lorrafen.billing.unity

import com.lorrafen.unity.JsonParams
import com.lorrafen.unity.PluginScheduler
import com.lorrafen.unity.UnityActivityProvider
import com.lorrafen.unity.UnityMessage
import app.billing.BillingManager
import io.reactivex.rxkotlin.subscribeBy
import billing.event.BillingEvent
import billing.event.PurchaseEvent
import billinglog.BillingLogger
import java.util.logging.Level

/**
 * Billing plugin for Unity
 */
object BillingPlugin {

    /**
     * Resolved on first access. If BillingManager.instance is still null then, requireNotNull
     * throws IllegalArgumentException inside the calling entry point.
     */
    private val billingManager by lazy { requireNotNull(BillingManager.instance) }

    @JvmStatic
    fun GetModuleVersion(): String = "5.2.0-main"

    /**
     * Initialise with appKey and products
     */
    @JvmStatic
    fun EasyStoreInit(params: String) {
        val parser = JsonParams.parse(params, "couldn't parse init params")
        // The log level changes only when the key is present: true enables all levels, false turns
        // logging off, and a missing key keeps the current level.
        if (parser.hasValue("logs")) {
            BillingLogger.setLogLevel(
                if (parser.getBoolean("logs")) Level.ALL else Level.OFF)
        }
        val activity = UnityActivityProvider.getCurrentActivity()
        // With an activity, the manager is initialised with the application context rather than
        // the activity itself.
        val billing = if (activity != null) {
            val context = activity.applicationContext
            val appKey = parser.getString("appKey")
            val programTypeMap = productTypeMap(parser)
            BillingManager.init(context, appKey, programTypeMap)
            requireNotNull(BillingManager.instance)
        } else {
            BillingLogger.logger.log(Level.SEVERE, "Could not init billing because UnityActivity doesn't exist")
            // without an activity, fall back to an already initialised instance
            try {
                // If no instance exists either, init stops here without subscribing, and later
                // entry points fail when billingManager is read.
                requireNotNull(BillingManager.instance)
            } catch (ignored: Exception) {
                return
            }
        }

        // subscribe to billing events
        billing.components.run {
            // Each emission of the purchase set is sent as ESUpdateTransactionsFinished. An error
            // is only logged, and it ends this subscription.
            purchaseRepository.purchases.asObservable().observeOn(PluginScheduler.scheduler).subscribeBy(
                onError = {
                    BillingLogger.logger.log(Level.SEVERE, it.message.orEmpty(), it)
                },
                onNext = { purchases ->
                    BillingUnityMessage("ESUpdateTransactionsFinished")
                        .putPurchases("purchases", purchases)
                        .send()
                })
            // Each other billing event is mapped by eventToUnityMessage and forwarded. Every call
            // of EasyStoreInit adds a further pair of subscriptions.
            this.events.observeOn(PluginScheduler.scheduler).subscribeBy(
                onError = {
                    BillingLogger.logger.log(Level.SEVERE, it.message.orEmpty(), it)
                },
                onNext = { event ->
                    eventToUnityMessage(event).send()
                })
        }
    }

    /**
     * Add new products
     */
    @JvmStatic
    fun EasyStoreAddProducts(params: String) {
        val parser = JsonParams.parse(params, "couldn't parse addProducts params")
        billingManager.updateConfig(productTypeMap(parser))
    }

    /**
     * Buy product
     */
    @JvmStatic
    fun EasyStoreBuy(params: String) {
        val parser = JsonParams.parse(params, "couldn't parse buy params")
        val activity =
            UnityActivityProvider.getCurrentActivity() ?: run {
                BillingLogger.logger.log(Level.SEVERE, "Could not buy because UnityActivity doesn't exist")
                return
            }
        val offerToken = parser.getString("offerToken")
        val productId = parser.getString("productId")
        // A non-empty offer token selects launchPurchase with that token; an empty one selects
        // launchSubscription. For example, {"productId":"gold","offerToken":""} goes to
        // launchSubscription.
        val purchaseFlow = if (offerToken.isNotEmpty()) {
            BillingLogger.logger.log(Level.FINE, "[Unity] launching billing flow with offer token")
            billingManager.launchPurchase(activity, productId, offerToken)
        } else {
            BillingLogger.logger.log(Level.FINE, "[Unity] launching billing flow")
            billingManager.launchSubscription(activity, productId)
        }
        // On failure Unity gets ESBuyFailed before the error is logged. onErrorComplete then drops
        // the error, so the bare subscribe has nothing to handle.
        purchaseFlow
            .doOnError {
                BillingUnityMessage("ESBuyFailed").send()
                BillingLogger.logger.log(
                    Level.WARNING,
                    "[Unity] error during purchase flow: ${it.stackTraceToString()}"
                )
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Load products
     */
    @JvmStatic
    fun EasyStoreLoad(params: String) {
        val parser = JsonParams.parse(params, "couldn't parse getProductInfo params")
        // A missing productIds list queries with an empty list. Success and failure each map to
        // one message, sent from the plugin scheduler.
        billingManager.queryProductDetails(parser.getStringList("productIds") ?: arrayListOf())
            .observeOn(PluginScheduler.scheduler)
            .map { products ->
                BillingUnityMessage("ESProductsRequestFinished").putProducts("products", products)
            }
            .onErrorReturn { BillingUnityMessage("ESProductsRequestFailed") }
            .subscribeBy(onSuccess = { it.send() })
    }

    @JvmStatic
    fun EasyStoreConsume(params: String) {
        val parser = JsonParams.parse(params, "couldn't parse consume params")
        val productId = parser.getString("productId")
        // Takes the first cached purchase whose product list contains the id. With no match an
        // empty token is passed to consumePurchase, and any error from it is dropped.
        val purchase = billingManager.components.purchaseRepository.purchases.get().firstOrNull { productId in it.products }
        billingManager.consumePurchase(purchase?.purchaseToken.orEmpty())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Maps each SKU to its product type: the consumable and nonconsumable lists both become
     * "inapp", and subs becomes "subs". The subs pass runs second, so a SKU listed in both ends up
     * as "subs". For example, consumable ["a","b"] and subs ["b"] give a→inapp and b→subs.
     */
    private fun productTypeMap(parser: JsonParams) = buildMap {
        listOf("consumable", "nonconsumable")
            .filter { parser.hasValue(it) }
            .flatMap { key -> parser.getStringList(key).orEmpty() }
            .forEach { sku ->
                put(sku, "inapp")
            }

        listOf("subs")
            .filter { parser.hasValue(it) }
            .flatMap { key -> parser.getStringList(key).orEmpty() }
            .forEach { sku ->
                put(sku, "subs")
            }
    }

    /**
     * The message is named after the event. A PurchaseEvent carries its purchase under the
     * "purchases" key, while any other event sends its own params.
     */
    private fun eventToUnityMessage(event: BillingEvent): UnityMessage = when (event) {
        is PurchaseEvent -> {
            BillingUnityMessage(event.name)
                .putPurchase("purchases", event.purchase)
        }
        else -> {
            BillingUnityMessage(event.name)
                .put(event.params)
        }
    }
}
