/*
 * Declares the purchase, subscription and consumption calls as Completables; only purchases take
 * an offer token.
 */
package billing.actions

import android.app.Activity
import io.reactivex.Completable

/**
 * The purchase flows that Unity starts.
 */
interface BillingActions {

    fun launchSubscription(activity: Activity, skuId: String): Completable

    fun launchPurchase(activity: Activity, productId: String, offerToken: String): Completable

    fun consumePurchase(purchaseToken: String): Completable
}
