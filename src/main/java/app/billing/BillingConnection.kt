package app.billing

import android.content.Context
import billingerror.BillingResponseException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The connection to the billing service: [clientFlowable] connects a client on first subscription,
 * emits it once it is set up, shares it while anyone is subscribed and ends the connection after.
 */
class BillingConnection(context: Context, listener: PurchasesUpdatedListener) {

    val clientFlowable: Flowable<BillingClient> = Flowable.create<BillingClient>({ emitter ->
        val client = BillingClient.newBuilder(context).setListener(listener).build()
        emitter.setCancellable { client.endConnection() }
        client.startConnection { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                emitter.onNext(client)
            } else {
                emitter.tryOnError(BillingResponseException.fromResponseCode(result.responseCode))
            }
        }
    }, BackpressureStrategy.LATEST).replay(1).refCount()
}
