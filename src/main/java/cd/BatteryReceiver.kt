package cd

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import broadcast.flow.FlowBroadcastReceiver
import kotlinx.coroutines.flow.Flow

/** The battery broadcasts (ACTION_BATTERY_CHANGED) while collected; the sticky one comes first. */
class BatteryReceiver(context: Context) {

    private val receiver = FlowBroadcastReceiver(context.applicationContext, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    fun observe(): Flow<Intent> = receiver.asFlow()
}
