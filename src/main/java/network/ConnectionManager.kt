package network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Tells whether the device is online and hands out the shared HTTP client. */
class ConnectionManager(val context: Context) {

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    fun getClient(): OkHttpClient = httpClient
}
