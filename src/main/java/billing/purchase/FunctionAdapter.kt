/*
 * Wraps one untyped object so it can be passed wherever any of several callback interfaces is
 * expected, casting it to the concrete type that each callback needs. Where one interface method
 * serves more than one wrapped type, the direction code picks the cast. A wrong pairing of object
 * and code fails with a ClassCastException only when the callback runs.
 */
package billing.purchase

import actions.ListMerger
import io.bidmachine.Executable
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.protobuf.sdk.App
import io.bidmachine.protobuf.sdk.Device
import io.bidmachine.utils.ThrowableRunnable
import io.bidmachine.y_2
import android.app.Application
import android.content.Context
import checks.ItemPredicate
import com.android.billingclient.api.Purchase
import functions.PairFunction
import functions.ValueFunction
import functions.ValuePredicate
import listing.ListMapper
import mapping.ModelMapper
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.db.OnDatabaseResetListener

class FunctionAdapter(private val f: Any, private val direction: Int) : ValueFunction<Any?, Any?>, ValuePredicate<Any?>, PairFunction<Any?, Any?, Any?>, ThrowableRunnable, Executable<Any?>, ListenerSet.Event<Player.Listener>, OnDatabaseResetListener {

    /**
     * Code 1 maps with SourceMapper and 9 with ModelMapper; every other code, including 0, falls
     * through to ListMapper.
     */
    override fun apply(value: Any?): Any? = when(direction) {
        1 -> (f as SourceMapper).invoke(value)
        9 -> (f as ModelMapper).invoke(value)
        else -> (f as ListMapper).invoke(value)
    }

    override fun apply(first: Any?, second: Any?): Any? = (f as ListMerger).invoke(first, second)

    override fun onDatabaseReset() {
        HyBid.c(f as Application)
    }

    /**
     * Code 0 expects an UnacknowledgedPurchaseFilter and a Purchase argument; any other code
     * treats the wrapped object as an ItemPredicate.
     */
    override fun test(value: Any?): Boolean = when (direction) {
        0 -> (f as UnacknowledgedPurchaseFilter).invoke(value as Purchase)
        else -> (f as ItemPredicate).invoke(value)
    }
    override fun run() {
        y_2.a(f as Context)
    }
    override fun invoke(listener: Player.Listener) {
        SimpleBasePlayer.P(f as SimpleBasePlayer.State, listener)
    }
    override fun execute(value: Any?) {
        when(direction) {
            4 -> (f as Device.Builder).setFreemem(value as Long)
            else -> (f as App.Builder).setStorecat(value as String)
        }
    }
}
