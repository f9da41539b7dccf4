package billing

import com.android.billingclient.api.ProductDetails
import java.util.ArrayList
import ut.s_2

/**
 * DataSource for product details.
 */
interface ProductDetailsSource {

    /**
     * Fetches List<ProductDetails> of specified [productIds].
     */
    fun queryProductDetails(productIds: ArrayList<String>): s_2<List<ProductDetails>>
}
