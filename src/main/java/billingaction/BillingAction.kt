package billingaction

import com.android.billingclient.api.BillingClient
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import streams.create.CreateEmitter

/**
 * One call on a connected billing client, run as a stream: [executeOn] hands the client to the
 * action, and [subscribe] makes the call and answers through the emitter.
 */
abstract class BillingAction<T> {

    var client: BillingClient? = null

    abstract fun subscribe(emitter: CreateEmitter)

    @Suppress("UNCHECKED_CAST")
    fun executeOn(client: BillingClient): Flowable<T> = Flowable.create({ emitter: FlowableEmitter<T> ->
        this.client = client
        subscribe(CreateEmitter(emitter as FlowableEmitter<Any>))
    }, BackpressureStrategy.BUFFER)
}
