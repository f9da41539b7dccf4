/*
 * Fetches Play Billing product details for a list of ids by splitting the ids into a subscription
 * group and an in-app group and querying each group separately. The type of each id comes from
 * productTypeCache. queryProducts wraps one group in a ProductDetailsFetcher and runs it on the
 * client stream of the BillingConnection, keeping only the first list that comes back. When both
 * groups hold ids, the two queries are zipped and their results joined by ProductListMerger.
 */
package billing

import app.billing.BillingConnection
import billingaction.BillingAction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import io.reactivex.Flowable
import io.reactivex.Single
import products.ProductTypeCache
import java.util.ArrayList

class BillingProductRepository(
    val productTypeCache: ProductTypeCache,
    val dispatcher: BillingConnection
) : ProductDetailsSource {

    fun queryProducts(
        type: String,
        kind: List<String>
    ): Single<List<ProductDetails>> {
        val fetcher = ProductDetailsFetcher(kind, type)
        val source = Flowable.just(fetcher)
        // The action runs on each client that the connection's flowable emits. firstOrError keeps
        // only the first result list, and it fails the Single if the stream completes without
        // emitting.
        val handler = { action: BillingAction<List<ProductDetails>> -> dispatcher.clientFlowable.flatMap(action::executeOn) }
        val dispatched = source.flatMap(handler)
        return dispatched.firstOrError()
    }

    override fun queryProductDetails(productIds: ArrayList<String>): Single<List<ProductDetails>> {
        val subsProducts = ArrayList<String>()
        val inAppProducts = ArrayList<String>()
        for (productId in productIds) {
            // Products without a known type are treated as subscriptions
            val type = productTypeCache.productTypes[productId] ?: BillingClient.ProductType.SUBS
            // For example, id a cached as INAPP and id b missing from the cache give inAppProducts
            // [a] and subsProducts [b].
            if (BillingClient.ProductType.SUBS == type) {
                subsProducts.add(productId)
                continue
            }
            inAppProducts.add(productId)
        }
        // An empty productIds list falls through to the else branch and still sends an INAPP query
        // with an empty product list.
        return when {
            subsProducts.isNotEmpty() && inAppProducts.isNotEmpty() -> Single.zip(
                queryProducts(BillingClient.ProductType.INAPP, inAppProducts),
                queryProducts(BillingClient.ProductType.SUBS, subsProducts)
            ) { inApp: List<ProductDetails>, subs: List<ProductDetails> ->
                ProductListMerger.instance(inApp, subs)
            }
            subsProducts.isNotEmpty() -> queryProducts(
                BillingClient.ProductType.SUBS,
                subsProducts
            )
            else -> queryProducts(BillingClient.ProductType.INAPP, inAppProducts)
        }
    }
}
