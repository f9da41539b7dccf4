/*
 * Reports connectivity through the platform ConnectivityManager, either once or as a stream of
 * changes. It also builds one OkHttp client on first use, with 10-second connect and read
 * timeouts, and getClient hands that same client to every caller.
 */
package network

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.reactivex.Observable
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** Tells whether the device is online (now, or as it changes) and hands out the shared HTTP client. */
class ConnectionManager(val context: Context) {

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun isNetworkAvailable(): Boolean {
        // A missing service or no active network counts as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    fun getClient(): OkHttpClient = httpClient

    /** The current state first, then every change. */
    @Suppress("DEPRECATION")
    fun connectedEvent(): Observable<Boolean> = Observable.create { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(isNetworkAvailable())
            }
        }
        // The current state is emitted before the receiver registers, so subscribers get a value
        // even if no broadcast arrives. Each broadcast re-reads the state, so the same value can
        // repeat.
        emitter.onNext(isNetworkAvailable())
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Disposing the subscription unregisters the receiver.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }

    companion object {
        @JvmStatic
        fun create(application: Application) = ConnectionManager(application)
    }
}
