package billing

import androidx.compose.ui.graphics.colorspace.a_2
import app.batch.DispatchLambda
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import fu.f
import fu.r_2
import products.ProductTypeCache
import ut.s_2
import java.util.ArrayList

class BillingProductRepository(
    val productTypeCache: ProductTypeCache,
    val dispatcher: hu.b
) : ProductDetailsSource {

    fun queryProducts(
        type: String,
        kind: List<String>
    ): f<List<ProductDetails>> {
        val fetcher = ProductDetailsFetcher(kind, type)
        val source = r_2(fetcher)
        val handler = DispatchLambda(this, 3)
        val dispatched = source.h(a_2(handler, 12))
        return f(dispatched)
    }

    /**
     * Ids are split by cached type so each billing query covers a single type; order and
     * duplicates within each type are kept.
     */
    override fun queryProductDetails(productIds: ArrayList<String>): s_2<List<ProductDetails>> {
        val subsProducts = ArrayList<String>()
        val inAppProducts = ArrayList<String>()
        for (productId in productIds) {
            // Products without a known type are treated as subscriptions
            val type = productTypeCache.productTypes[productId] ?: BillingClient.ProductType.SUBS
            if (BillingClient.ProductType.SUBS == type) {
                subsProducts.add(productId)
                continue
            }
            inAppProducts.add(productId)
        }
        // An empty id list reaches the in-app branch and queries no products.
        return when {
            // Two queries, one per type, combined so that subscriptions are listed before in-app
            // products.
            subsProducts.isNotEmpty() && inAppProducts.isNotEmpty() -> s_2.j(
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
