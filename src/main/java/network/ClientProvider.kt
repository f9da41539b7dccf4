package network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient

/** Hands out the app's HTTP client and tells whether a network is up. */
class ClientProvider(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val client by lazy { OkHttpClient() }

    fun get(): OkHttpClient = client

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
