package requests

import billingaction.BillingAction
import billingerror.BillingResponseException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import io.reactivex.FlowableEmitter
import streams.create.CreateEmitter

/**
 * A billing action that answers through the typed Rx emitter.
 */
abstract class BillingRequest<T> : BillingAction<T>() {

    val billingClient: BillingClient?
        get() = client

    abstract fun subscribe(emitter: FlowableEmitter<T>)

    @Suppress("UNCHECKED_CAST")
    final override fun subscribe(emitter: CreateEmitter) = subscribe(emitter.emitter as FlowableEmitter<T>)
}

/**
 * Code 0 emits [value] and completes; any other code ends the stream with the error for that code.
 */
fun <T : Any> FlowableEmitter<T>.answer(billingResult: BillingResult, value: T) {
    if (isCancelled) return
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        onNext(value)
        onComplete()
    } else {
        onError(BillingResponseException.fromResponseCode(billingResult.responseCode))
    }
}
