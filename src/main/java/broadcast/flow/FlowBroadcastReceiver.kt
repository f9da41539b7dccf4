/*
 * Exposes broadcasts matching a filter as a cold Flow of intents, registering a receiver when
 * collection starts and unregistering it when the collector stops.
 */
package broadcast.flow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FlowBroadcastReceiver(
    val context: Context,
    val filter: IntentFilter
) {

    fun asFlow(): Flow<Intent> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Blocks until the channel accepts the intent, so a slow collector does not lose
                // broadcasts.
                trySendBlocking(intent)
            }
        }

        context.registerReceiver(
            receiver,
            filter,
            Context.RECEIVER_EXPORTED
        )

        awaitClose {
            context.unregisterReceiver(receiver)
        }
    }

}
