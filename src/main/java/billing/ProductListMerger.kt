/*
 * Joins the in-app and subscription detail lists into one list, with the subscription entries
 * first and the in-app entries after them; the companion holds a shared instance.
 */
package billing

import com.android.billingclient.api.ProductDetails

class ProductListMerger : (List<ProductDetails>, List<ProductDetails>) -> List<ProductDetails> {
    override fun invoke(
        inAppProducts: List<ProductDetails>,
        subsProducts: List<ProductDetails>
    ): List<ProductDetails> = subsProducts + inAppProducts

    companion object {
        val instance = ProductListMerger()
    }
}
