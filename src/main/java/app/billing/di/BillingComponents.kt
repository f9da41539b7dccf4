/*
 * Builds the billing objects once per manager and wires them to share state: one BillingConnection
 * feeds the product repository, the API and the acknowledger, and one product type cache, filled
 * from the purchase repository's products, backs both the product repository and the verifier.
 * Properties initialize top to bottom, so each one is declared after what it takes.
 */
package app.billing.di

import android.app.Application
import app.billing.BillingConnection
import app.billing.BillingManager
import billing.BillingApi
import billing.BillingProductRepository
import billing.PurchaseVerifier
import billing.event.BillingEvent
import billing.purchase.PurchaseAcknowledger
import com.jakewharton.rxrelay2.PublishRelay
import products.ProductTypeCache
import purchases.PurchaseRepository

/**
 * What the billing manager and the Unity plugin use, made once per manager. The manager is the
 * client's purchase listener.
 */
class BillingComponents(application: Application, appName: String, manager: BillingManager) {

    private val connection = BillingConnection(application, manager)

    val clientFlowable = connection.clientFlowable

    val purchaseRepository = PurchaseRepository(application)

    val events: PublishRelay<BillingEvent> = PublishRelay.create()

    private val productTypeCache = ProductTypeCache(purchaseRepository.products)

    val productDetailsProvider = BillingProductRepository(productTypeCache, connection)

    private val api = BillingApi(connection, productDetailsProvider)

    /**
     * The same BillingApi instance is exposed under four names, one per role.
     */
    val apiProvider = api

    val purchaseLauncher = api

    val purchaseConsumer = api

    val reporter = api

    val purchaseVerifier = PurchaseVerifier(application, appName, productTypeCache)

    val purchaseAcknowledger = PurchaseAcknowledger(connection)
}
