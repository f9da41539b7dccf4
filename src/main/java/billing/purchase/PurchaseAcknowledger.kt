package billing.purchase

import app.billing.BillingConnection
import com.android.billingclient.api.Purchase
import io.reactivex.Flowable
import org.reactivestreams.Publisher

/**
 * Acknowledges each purchase that is neither acknowledged nor pending, one client call each;
 * the acknowledged tokens and the errors are logged.
 */
class PurchaseAcknowledger(private val connection: BillingConnection) {

    @Suppress("UNCHECKED_CAST")
    fun acknowledge(purchases: List<Purchase>) {
        Flowable.fromIterable(purchases)
            .filter(UnacknowledgedPurchaseFilter.FILTER)
            .map(PurchaseToActionMapper.MAPPER)
            // One failure ends no other acknowledgement; the first error is logged at the end.
            .flatMap({ action ->
                connection.clientFlowable.take(1).flatMap { ExecuteOnFunction(action, 0)(it) as Publisher<String> }
            }, true)
            .subscribe(AcknowledgedLogger.LOGGER, AcknowledgeErrorLogger.LOGGER)
    }
}
