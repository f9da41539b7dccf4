package vendorlist

import android.content.SharedPreferences
import consent.sync.ConsentApiClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Request

/**
 * Loads the vendor list from the consent server and keeps the last one read, which stands in when
 * the server can't be reached. Each list loaded goes to [onLoaded] before it is handed on.
 */
class VendorListLoader(
    private val api: ConsentApiClient,
    private val prefs: SharedPreferences,
    private val onLoaded: (VendorList) -> Unit,
) {
    fun load(): Single<VendorList> = Single.fromCallable {
        val json = runCatching { fetch() }.getOrElse { e ->
            prefs.getString(KEY, null) ?: throw e
        }
        val list = VendorList.parse(json)
        prefs.edit().putString(KEY, json).apply()
        onLoaded(list)
        list
    }.subscribeOn(Schedulers.io())

    private fun fetch(): String {
        if (!api.connectionManager.isNetworkAvailable()) throw Exception("Network not available")
        val base = System.getProperty("consent.server.url") ?: "https://consent.service.example"
        val request = Request.Builder().url("$base/vendor-list.json").get().build()
        api.connectionManager.getClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw Exception("Vendor list request failed: ${response.code}")
            return response.body!!.string()
        }
    }

    private companion object {
        const val KEY = "vendor_list_json"
    }
}
