/*
 * Picks the first entry of a product details list and throws NoSuchElementException when the list
 * is empty; the companion holds a shared instance.
 */
package billing

import com.android.billingclient.api.ProductDetails

class FirstProductSelector : (List<ProductDetails>) -> ProductDetails {

    override fun invoke(productList: List<ProductDetails>): ProductDetails = productList.first()

    companion object {
        val instance = FirstProductSelector()
    }
}
