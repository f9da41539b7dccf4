package billing

import android.content.Context
import app.billing.log.L
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.gson.GsonBuilder
import com.lorrafen.billing.web.PurchaseInfoSerializer
import com.lorrafen.number.tiles.games.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import products.ProductTypeCache
import purchases.PurchaseInfo
import java.util.concurrent.TimeUnit

/**
 * Asks the verification server whether a purchase is genuine. Only an HTTP success whose body
 * says {"valid": true} verifies it; any other answer or failure refuses it.
 */
class PurchaseVerifier(context: Context, private val appName: String, private val productTypeCache: ProductTypeCache) {

    /** The setting: the system property "billing.verify.url", else R.string.billing_verify_url. */
    private val url = System.getProperty("billing.verify.url") ?: context.getString(R.string.billing_verify_url)

    private val gson = GsonBuilder().registerTypeAdapter(PurchaseInfo::class.java, PurchaseInfoSerializer()).create()

    private val client = OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()

    fun verify(purchase: Purchase): Boolean = try {
        val type = purchase.products.firstOrNull()?.let { productTypeCache.productTypes[it] } ?: BillingClient.ProductType.INAPP
        val body = gson.toJson(PurchaseInfo(purchase.originalJson, purchase.signature, type))
        val request = Request.Builder()
            .url(url)
            .header("X-App-Key", appName)
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        // The caller may be on the main thread, where Android allows no network call.
        Single.fromCallable {
            client.newCall(request).execute().use { response ->
                response.isSuccessful && JSONObject(response.body?.string().orEmpty()).optBoolean("valid", false)
            }
        }.subscribeOn(Schedulers.io()).blockingGet()
    } catch (e: Exception) {
        L.w("Purchase verification failed: ${e.message}")
        false
    }
}
