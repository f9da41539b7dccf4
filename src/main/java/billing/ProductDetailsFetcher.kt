/*
 * A billing request that asks the connected BillingClient for details of a set of product ids that
 * all share one product type. It hands the callback's result and list to the emitter through
 * answer.
 */
package billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.FlowableEmitter
import requests.BillingRequest
import requests.answer

class ProductDetailsFetcher(
    val productIds: List<String>,
    val productType: String
) : BillingRequest<List<ProductDetails>>() {

    override fun subscribe(emitter: FlowableEmitter<List<ProductDetails>>) {
        val detailsParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(createParamsForIds())
        }
        val params = detailsParams.build()
        // billingClient must be set before subscribe runs, or requireNotNull throws
        // IllegalArgumentException.
        val client = requireNotNull(billingClient)
        client.queryProductDetails(params) { result, list -> emitter.answer(result, list) }
    }

    private fun createParamsForIds(): List<QueryProductDetailsParams.Product> = productIds.map { id ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(id)
            .setProductType(productType)
            .build()
    }
}
