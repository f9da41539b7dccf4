/*
 * Combines product details, purchase actions and purchase lookup with runtime product-config
 * updates.
 */
package app.billing

import billing.ProductDetailsSource
import billing.actions.BillingActions
import app.billing2.PurchaseLookup

interface BillingConfigurable : ProductDetailsSource, BillingActions, PurchaseLookup {

    fun updateConfig(data: Map<String, String>)
}
