/*
 * Keeps the declared product types in memory and the verified purchases in the "billing_purchases"
 * preferences, stored as one JSON array through PurchaseListConverter. savePurchases overwrites
 * the whole list, while addPurchases merges into it by purchase token.
 */
package purchases

import android.content.Context
import com.android.billingclient.api.Purchase
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The declared products (id to type) and the verified purchases, kept in preferences.
 */
class PurchaseRepository(context: Context) {

    /**
     * This map is held only in memory, so it is empty on each new instance.
     */
    val products: MutableMap<String, String> = ConcurrentHashMap()

    val purchases: Preference<List<Purchase>> = RxSharedPreferences
        .create(context.getSharedPreferences("billing_purchases", Context.MODE_PRIVATE))
        .getObject("purchases", emptyList(), PurchaseListConverter)

    /** Replaces the stored purchases (a restore). */
    fun savePurchases(list: List<Purchase>) = purchases.set(list)

    /** Adds new purchases; one with a token already stored replaces it. */
    fun addPurchases(list: List<Purchase>) {
        // Example: with A and B stored, adding B' (same token as B) and C gives A, B', C; the old
        // B is dropped and the new purchases go at the end.
        val tokens = list.map { it.purchaseToken }.toSet()
        purchases.set(purchases.get().filter { it.purchaseToken !in tokens } + list)
    }

    private object PurchaseListConverter : Preference.Converter<List<Purchase>> {
        override fun deserialize(serialized: String): List<Purchase> {
            val array = JSONArray(serialized)
            // Each element is rebuilt into a Purchase from its original JSON and signature; a
            // missing field throws JSONException.
            return (0 until array.length()).map {
                val item = array.getJSONObject(it)
                Purchase(item.getString("json"), item.getString("signature"))
            }
        }

        /**
         * Only originalJson and signature are written, which is all deserialize reads back.
         */
        override fun serialize(value: List<Purchase>): String = JSONArray(value.map {
            JSONObject().put("json", it.originalJson).put("signature", it.signature)
        }).toString()
    }
}
