/*
 * Turns the billing client's acknowledge callback into stream events: response code 0 emits the
 * purchase token and then completes, and any other code becomes an error.
 */
package billing.purchase

import billingerror.BillingResponseException
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import streams.create.CreateEmitter

internal class AcknowledgeResultHandler(
    private val emitter: CreateEmitter,
    private val owner: PurchaseAcknowledgeAction,
    private val params: AcknowledgePurchaseParams
) {
    fun onBillingResult(billingResult: BillingResult) {
        // A result that arrives after the subscriber has disposed is dropped, so nothing is sent
        // to a closed emitter.
        if (!emitter.disposable.isDisposed) {
            if (billingResult.responseCode == 0) {
                emitter.emit(params.purchaseToken)
                emitter.onComplete()
            } else {
                emitter.onError(BillingResponseException.fromResponseCode(billingResult.responseCode))
            }
        }
    }
}
