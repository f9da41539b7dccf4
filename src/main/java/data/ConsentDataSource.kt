package data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable
import network.ConnectionManager

/**
 * What the consent sync reacts to besides the consents: [updates], the consent saves that the
 * consent pages make (a post is forced), and [changes], whether the device is online (current
 * state first, then each change).
 */
class ConsentDataSource(
    val updates: Observable<Unit>,
    connectionManager: ConnectionManager,
) {

    val changes: Observable<Boolean> = Observable.create { emitter ->
        val cm = connectionManager.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)
            override fun onLost(network: Network) = emitter.onNext(connectionManager.isNetworkAvailable())
        }
        emitter.onNext(connectionManager.isNetworkAvailable())
        cm.registerDefaultNetworkCallback(callback)
        emitter.setCancellable { cm.unregisterNetworkCallback(callback) }
    }
}
