package billing

import com.android.billingclient.api.ProductDetails
import java.util.ArrayList
import io.reactivex.Single

/**
 * DataSource for product details.
 */
interface ProductDetailsSource {

    /**
     * Fetches List<ProductDetails> of specified [productIds].
     */
    fun queryProductDetails(productIds: ArrayList<String>): Single<List<ProductDetails>>
}
